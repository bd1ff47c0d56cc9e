// Stand-in for the app's Couchbase sync server: one CouchDB-style database (mh<iden>) with rev trees, the
// update sequence and _local checkpoints, answering what Couchbase Lite 1.4 replication sends.
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static standin.server.StandInServer.JSON;

public final class SyncDatabase {
    /** One document: every known revision with its parent (null at the root), bodies of the revisions received. */
    static final class Doc {
        final Map<String, String> parent = new HashMap<>();
        final Map<String, ObjectNode> bodies = new HashMap<>();
        long seq;
    }

    public final String name;
    private final Map<String, Doc> docs = new TreeMap<>();
    private final Map<String, ObjectNode> locals = new HashMap<>();
    private long seq;

    SyncDatabase(String name) {
        this.name = name;
    }

    static int gen(String rev) {
        return Integer.parseInt(rev.substring(0, rev.indexOf('-')));
    }

    private static String digest(String rev) {
        return rev.substring(rev.indexOf('-') + 1);
    }

    private static List<String> leaves(Doc d) {
        Set<String> parents = new HashSet<>(d.parent.values());
        List<String> out = new ArrayList<>();
        for (String rev : d.parent.keySet()) if (!parents.contains(rev) && d.bodies.containsKey(rev)) out.add(rev);
        return out;
    }

    private static boolean deleted(Doc d, String rev) {
        return d.bodies.get(rev).path("_deleted").asBoolean(false);
    }

    /** CouchDB's winner: a live leaf before a deleted one, then the higher generation, then the higher digest. */
    private static String winner(Doc d) {
        String best = null;
        for (String rev : leaves(d)) {
            if (best == null || Boolean.compare(deleted(d, best), deleted(d, rev)) > 0
                    || (deleted(d, best) == deleted(d, rev) && (gen(rev) > gen(best)
                    || (gen(rev) == gen(best) && digest(rev).compareTo(digest(best)) > 0)))) best = rev;
        }
        return best;
    }

    private ObjectNode revisions(Doc d, String rev) {
        ObjectNode r = JSON.createObjectNode().put("start", gen(rev));
        ArrayNode ids = r.putArray("ids");
        for (String at = rev; at != null; at = d.parent.get(at)) ids.add(digest(at));
        return r;
    }

    /** Stores one revision. With history (replicated, new_edits:false) its _revisions give the ancestors; otherwise _rev must be the winner. */
    synchronized String store(ObjectNode body, boolean newEdits) {
        String id = body.path("_id").asText();
        Doc d = docs.computeIfAbsent(id, k -> new Doc());
        String rev;
        if (newEdits) {
            String current = winner(d);
            String given = body.path("_rev").asText(null);
            if (current != null && !deleted(d, current) ? !current.equals(given) : given != null && !given.equals(current)) return null;
            body.remove("_revisions");
            // The new revision's digest is MD5 of the parent rev and the body's JSON text, not
            // CouchDB's own revision hashing, so a real server would give other ids for the same
            // edit; only the generation counting matches.
            rev = ((current == null ? 0 : gen(current)) + 1) + "-" + md5(current + body);
            d.parent.put(rev, current);
        } else {
            JsonNode hist = body.path("_revisions");
            rev = body.path("_rev").asText();
            if (hist.isObject()) {
                int start = hist.path("start").asInt();
                JsonNode ids = hist.path("ids");
                for (int i = 0; i < ids.size(); i++) {
                    String r = (start - i) + "-" + ids.get(i).asText();
                    String p = i + 1 < ids.size() ? (start - i - 1) + "-" + ids.get(i + 1).asText() : null;
                    if (p != null || !d.parent.containsKey(r)) d.parent.put(r, p);
                }
            } else {
                d.parent.putIfAbsent(rev, null);
            }
            body.remove("_revisions");
        }
        body.put("_rev", rev);
        d.bodies.put(rev, body);
        d.seq = ++seq;
        notifyAll();
        return rev;
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The current body of a document, or null when it is missing or deleted. */
    public synchronized ObjectNode get(String id) {
        Doc d = docs.get(id);
        String rev = d == null ? null : winner(d);
        return rev == null || deleted(d, rev) ? null : d.bodies.get(rev).deepCopy();
    }

    /** Writes a document from the server side (e.g. giftinfo), as a new revision of the current one. */
    public synchronized String put(String id, ObjectNode body) {
        ObjectNode current = get(id);
        body.put("_id", id);
        if (current != null) body.put("_rev", current.get("_rev").asText());
        else body.remove("_rev");
        return store(body, true);
    }

    public synchronized List<ObjectNode> all() {
        List<ObjectNode> out = new ArrayList<>();
        for (String id : docs.keySet()) if (get(id) != null) out.add(get(id));
        return out;
    }

    private ObjectNode changes(long since, boolean allLeaves) {
        ObjectNode out = JSON.createObjectNode();
        ArrayNode results = out.putArray("results");
        // Query options such as limit, filter and include_docs are ignored here, while CouchDB's
        // _changes applies them.
        docs.entrySet().stream().filter(e -> e.getValue().seq > since).sorted((a, b) -> Long.compare(a.getValue().seq, b.getValue().seq)).forEach(e -> {
            Doc d = e.getValue();
            String win = winner(d);
            ObjectNode row = results.addObject().put("seq", d.seq).put("id", e.getKey());
            ArrayNode ch = row.putArray("changes");
            for (String rev : allLeaves ? leaves(d) : List.of(win)) ch.addObject().put("rev", rev);
            if (deleted(d, win)) row.put("deleted", true);
        });
        out.put("last_seq", results.size() == 0 ? Math.max(since, 0) : results.get(results.size() - 1).get("seq").asLong());
        return out;
    }

    /** Answers one request under /mh<iden>/; rest is the path after the database name ("" for the database itself). */
    synchronized StandInServer.Reply handle(StandInServer.Req r, String rest) throws Exception {
        if (rest.isEmpty() && r.method.equals("GET"))
            return StandInServer.reply(200, JSON.createObjectNode().put("db_name", name).put("doc_count", all().size()).put("update_seq", seq));
        if (rest.startsWith("_local/")) {
            String id = rest.substring(7);
            if (r.method.equals("GET")) return locals.containsKey(id) ? StandInServer.reply(200, locals.get(id)) : notFound();
            ObjectNode body = (ObjectNode) r.json();
            ObjectNode old = locals.get(id);
            if (old != null && !old.get("_rev").asText().equals(body.path("_rev").asText())) return StandInServer.reply(409, error("conflict"));
            String rev = "0-" + (old == null ? 1 : Integer.parseInt(old.get("_rev").asText().substring(2)) + 1);
            locals.put(id, body.put("_id", "_local/" + id).put("_rev", rev));
            return StandInServer.reply(201, ok(body.get("_id").asText(), rev));
        }
        if (rest.equals("_changes")) {
            ObjectNode opts = r.body.length > 0 ? (ObjectNode) r.json() : JSON.createObjectNode();
            r.query.forEach((k, v) -> opts.put(k, v.get(0)));
            long since = opts.path("since").asLong(0);
            boolean allLeaves = "all_docs".equals(opts.path("style").asText());
            if ("longpoll".equals(opts.path("feed").asText())) {
                // The longpoll wait is capped at 5 seconds, and 5 seconds is also the default,
                // whereas CouchDB waits as long as the caller's timeout allows.
                long until = System.currentTimeMillis() + Math.min(opts.path("timeout").asLong(5000), 5000);
                while (seq <= since && System.currentTimeMillis() < until) wait(Math.max(1, until - System.currentTimeMillis()));
            }
            return StandInServer.reply(200, changes(since, allLeaves));
        }
        if (rest.equals("_revs_diff")) {
            ObjectNode out = JSON.createObjectNode();
            r.json().fields().forEachRemaining(e -> {
                Doc d = docs.get(e.getKey());
                ArrayNode missing = JSON.createArrayNode();
                // Only "missing" is reported for each document; CouchDB can also add
                // possible_ancestors.
                for (JsonNode rev : e.getValue()) if (d == null || !d.parent.containsKey(rev.asText())) missing.add(rev.asText());
                if (missing.size() > 0) out.putObject(e.getKey()).set("missing", missing);
            });
            return StandInServer.reply(200, out);
        }
        if (rest.equals("_bulk_docs")) {
            JsonNode req = r.json();
            boolean newEdits = req.path("new_edits").asBoolean(true);
            ArrayNode out = JSON.createArrayNode();
            for (JsonNode doc : req.path("docs")) {
                String rev = store(((ObjectNode) doc).deepCopy(), newEdits);
                out.add(rev == null ? error("conflict").put("id", doc.path("_id").asText()) : ok(doc.path("_id").asText(), rev));
            }
            return StandInServer.reply(201, out);
        }
        if (rest.equals("_all_docs")) {
            ObjectNode out = JSON.createObjectNode();
            ArrayNode rows = out.putArray("rows");
            // Options such as include_docs, keys and limit are ignored, unlike CouchDB's
            // _all_docs.
            for (ObjectNode doc : all()) rows.addObject().put("id", doc.get("_id").asText()).put("key", doc.get("_id").asText()).putObject("value").put("rev", doc.get("_rev").asText());
            return StandInServer.reply(200, out.put("total_rows", rows.size()).put("offset", 0));
        }
        Doc d = docs.get(rest);
        if (r.method.equals("GET") && d != null) {
            // An open_revs query is ignored, so the winner (or the ?rev asked for) comes back as a
            // single JSON body, whereas CouchDB answers open_revs with the revisions listed.
            String rev = r.q("rev") != null ? r.q("rev") : winner(d);
            ObjectNode body = d.bodies.get(rev);
            if (body == null || (r.q("rev") == null && deleted(d, rev))) return notFound();
            body = body.deepCopy();
            if ("true".equals(r.q("revs"))) body.set("_revisions", revisions(d, rev));
            return StandInServer.reply(200, body);
        }
        if (r.method.equals("PUT") && !rest.startsWith("_")) {
            ObjectNode body = ((ObjectNode) r.json()).put("_id", rest);
            String rev = store(body, !"false".equals(r.q("new_edits")));
            return rev == null ? StandInServer.reply(409, error("conflict")) : StandInServer.reply(201, ok(rest, rev));
        }
        // A DELETE of a document ends here as not_found, whereas CouchDB deletes it when given its
        // rev.
        return notFound();
    }

    static ObjectNode ok(String id, String rev) {
        return JSON.createObjectNode().put("ok", true).put("id", id).put("rev", rev);
    }

    static ObjectNode error(String error) {
        // Only not_found gets a "reason" here; CouchDB's error replies, conflicts included, carry
        // one.
        return JSON.createObjectNode().put("error", error);
    }

    private static StandInServer.Reply notFound() {
        return StandInServer.reply(404, error("not_found").put("reason", "missing"));
    }

    synchronized void wake() {
        notifyAll();
    }
}
