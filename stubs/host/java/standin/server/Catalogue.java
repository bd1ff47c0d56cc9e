// Stand-in for the app's server, catalogue side: drug list and interaction rules, remote alert, symptoms and
// factors with their SVGs, raffle wins/summary, products and gifts, and the community chart from synced days.
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static standin.server.StandInServer.JSON;
import static standin.server.StandInServer.Reply;
import static standin.server.StandInServer.Req;
import static standin.server.StandInServer.reply;

final class Catalogue {
    private Catalogue() {
    }

    private static Reply notFound() {
        return reply(404, JSON.createObjectNode().put("detail", "Not found."));
    }

    /** Drug name by lexicomp number, from the seed's drug lines (NAME|forms|asNeeded|color|template|lexicompNo). */
    private static String drugName(StandInServer s, String id) {
        for (JsonNode line : s.seed.path("drugs").path("lines")) {
            String[] f = line.asText().split("\\|");
            if (f[f.length - 1].equals(id)) return f[0];
        }
        return id;
    }

    static Reply open(StandInServer s, Req r) throws Exception {
        JsonNode drugs = s.seed.path("drugs");
        if (r.is("GET", "/druglistapi/v1/druglist/currentversionnumber/")) return reply(200, JSON.createObjectNode().put("versionNumber", drugs.path("version").asInt()));
        if (r.is("GET", "/druglistapi/v1/druglist/currentdruglist/")) {
            StringBuilder db = new StringBuilder();
            for (JsonNode line : drugs.path("lines")) db.append(db.length() > 0 ? "\n" : "").append(line.asText());
            return reply(200, JSON.createObjectNode().put("versionNumber", drugs.path("version").asInt()).put("drugDB", db.toString()).put("lxf", ""));
        }
        if (r.is("GET", "/updates/android_alerts.json")) return s.seed.has("alert") ? reply(200, s.seed.get("alert")) : notFound();
        if (!r.is("GET", "/diapi/alert/(ddi_potential|ddi_actual)/") || r.q("d") == null) return notFound();
        List<String[]> meds = new ArrayList<>();
        for (JsonNode m : JSON.readTree(r.q("d"))) meds.add(new String[]{m.path("medId").asText(), m.path("medName").asText().toUpperCase()});
        ObjectNode out = JSON.createObjectNode().put("drugListVersion", drugs.path("version").asText());
        if (r.g[1].equals("ddi_actual")) {
            ArrayNode objects = JSON.createArrayNode();
            for (int i = 0; i < meds.size(); i++)
                for (int j = i + 1; j < meds.size(); j++)
                    for (JsonNode rule : s.seed.path("interactions"))
                        if (pair(rule, meds.get(i)[0], meds.get(j)[0]))
                            objects.add(JSON.createObjectNode().put("drugid1", meds.get(i)[0]).put("drugid2", meds.get(j)[0]).put("drugalias1", meds.get(i)[1])
                                    .put("drugalias2", meds.get(j)[1]).put("drugname1", drugName(s, meds.get(i)[0])).put("drugname2", drugName(s, meds.get(j)[0]))
                                    .put("severity", rule.path("severity").asInt()).put("body", rule.path("body").asText()));
            out.put("count", objects.size()).putObject("actual").put("count", objects.size()).set("objects", objects);
            return reply(200, out);
        }
        String id = meds.get(0)[0], alias = meds.get(0)[1];
        ObjectNode potential = out.putObject("potential");
        for (String kind : new String[]{"OTC-OTC", "RX-OTC"}) {
            ArrayNode list = JSON.createArrayNode();
            for (JsonNode rule : s.seed.path("interactions")) {
                String other = rule.path("ids").get(0).asText().equals(id) ? rule.path("ids").get(1).asText() : rule.path("ids").get(0).asText();
                if (kind.equals(rule.path("kind").asText()) && pair(rule, id, other))
                    list.add(JSON.createObjectNode().put("drugid1", id).put("drugid2", other).put("drugname1", drugName(s, id)).put("drugname2", drugName(s, other))
                            .put("drugalias1", alias).put("drugalias2", drugName(s, other)).put("drug1rxotc", kind.substring(0, kind.indexOf('-'))).put("body", rule.path("body").asText()));
            }
            ObjectNode block = potential.putObject(kind).put("count", list.size());
            ObjectNode objects = block.putObject("objects");
            if (list.size() > 0) objects.set(id, list);
        }
        ObjectNode food = out.putObject("food");
        ObjectNode foodObjects = food.putObject("objects");
        if (s.seed.path("food").has(id)) foodObjects.set(id, entry(s, id, alias, s.seed.path("food").get(id)));
        food.put("count", foodObjects.size());
        if (s.seed.path("leaflets").has(id)) out.putObject("leaflet").putArray(id).add(entry(s, id, alias, s.seed.path("leaflets").get(id)));
        if (s.seed.has("disclaimer")) out.putObject("disclaimer").set(id, entry(s, id, alias, s.seed.get("disclaimer")));
        return reply(200, out);
    }

    private static boolean pair(JsonNode rule, String a, String b) {
        String x = rule.path("ids").path(0).asText(), y = rule.path("ids").path(1).asText();
        return (x.equals(a) && y.equals(b)) || (x.equals(b) && y.equals(a));
    }

    private static ObjectNode entry(StandInServer s, String id, String alias, JsonNode text) {
        return ((ObjectNode) text.deepCopy()).put("drugid1", id).put("drugname1", drugName(s, id)).put("drugalias1", alias).put("medName", alias);
    }

    private static ObjectNode win(ObjectNode u, String id) {
        for (JsonNode w : u.get("wins")) if (w.get("id").asText().equals(id)) return (ObjectNode) w;
        return null;
    }

    private static JsonNode product(StandInServer s, String id) {
        for (JsonNode p : s.seed.path("products")) if (p.path("id").asText().equals(id)) return p;
        return null;
    }

    static Reply route(StandInServer s, Req r) {
        ObjectNode u = r.user;
        JsonNode sym = s.seed.path("symptoms");
        if (r.is("GET", "/api/v1/symptom/category/")) return reply(200, StandInServer.page(r, StandInServer.list(sym.path("categories"), x -> true)));
        if (r.is("GET", "/api/v1/symptom/factor_category/")) return reply(200, StandInServer.page(r, StandInServer.list(sym.path("factorCategories"), x -> true)));
        if (r.is("GET", "/api/v1/symptom/symptom/")) return reply(200, StandInServer.page(r, StandInServer.list(sym.path("symptoms"), x -> true)));
        if (r.is("GET", "/api/v1/symptom/symptom/recommended/"))
            return reply(200, StandInServer.page(r, StandInServer.list(sym.path("symptoms"), x -> x.path("recommended").asBoolean())));
        if (r.is("GET", "/api/v1/symptom/factor/")) return reply(200, StandInServer.page(r, StandInServer.list(sym.path("factors"), x -> true)));
        if (r.is("GET", "/svg/([^/]+)\\.svg")) return s.seed.path("svg").has(r.g[1]) ? reply(200, s.seed.path("svg").get(r.g[1]).asText()) : notFound();
        if (r.is("GET", "/api/v1/winners")) {
            s.draw(u);
            return reply(200, StandInServer.page(r, StandInServer.list(u.get("wins"), x -> true)));
        }
        if (r.is("GET", "/api/v1/raffle-summary/")) return reply(200, raffleSummary(s));
        if (r.is("GET", "/storeapi/v1/product/"))
            return reply(200, StandInServer.meta(r, StandInServer.list(Partners.absolute(s, s.seed.path("products").deepCopy()),
                    p -> r.q("level") == null || p.path("level").asText().equals(r.q("level")))));
        if (r.is("GET", "/giftapi/v1/winner/(claim|denygift)/")) {
            ObjectNode win = win(u, r.q("winnerid"));
            if (win == null) return notFound();
            ObjectNode out = JSON.createObjectNode().put("level", win.get("level").asInt()).put("winnerid", win.get("id").asText());
            if (!"redeemable".equals(win.get("status").asText())) return reply(200, out.put("result", "116").put("error_message", "This gift was already " + win.get("status").asText() + "."));
            if (r.g[1].equals("denygift")) {
                win.put("status", "declined");
                return reply(200, out.put("result", "0"));
            }
            JsonNode product = product(s, r.q("product_id"));
            if (product == null || product.path("level").asInt() != win.get("level").asInt()) return reply(400, out.put("result", "1").put("error_message", "No such product for this level."));
            win.put("status", "claimed").put("product_id", product.get("id").asInt()).put("claimedOn", StandInServer.now());
            out.put("result", "0").put("gift_card_amount", product.path("amount").asDouble()).put("product_slug", product.path("slug").asText())
                    .put("direct_gift_id", win.get("id").asText()).put("gift_company_id", product.path("companyId").asInt()).put("date_claimed", win.get("claimedOn").asText());
            out.set("trigger_tags", product.path("triggerTags").isArray() ? product.get("triggerTags") : JSON.createArrayNode());
            return reply(200, out);
        }
        if (r.is("GET", "/(winners|directgifts)/([^/]+)/giftdetails/")) {
            ObjectNode win = win(u, r.g[2]);
            JsonNode product = win == null ? null : product(s, win.path("product_id").asText());
            return product == null ? notFound() : reply(200, JSON.createObjectNode().put("HTML", product.path("html").asText()));
        }
        if (r.is("GET", "/api/v1/community-chart/community-chart/")) return reply(200, StandInServer.page(r, communityChart(s, r)));
        return null;
    }

    /** Per level of the catalogue: products per vendor, and every user's wins by status. */
    private static ArrayNode raffleSummary(StandInServer s) {
        ArrayNode out = JSON.createArrayNode();
        TreeSet<Integer> levels = new TreeSet<>();
        for (JsonNode p : s.seed.path("products")) levels.add(p.path("level").asInt());
        for (int level : levels) {
            ObjectNode entry = out.addObject().put("level", level);
            Map<String, ObjectNode> vendors = new HashMap<>();
            ArrayNode vendorCounts = entry.putArray("vendorCounts");
            for (JsonNode p : s.seed.path("products"))
                if (p.path("level").asInt() == level) {
                    ObjectNode v = vendors.computeIfAbsent(p.path("company").asText(),
                            c -> vendorCounts.addObject().put("company", c).put("displayName", p.path("companyName").asText()).put("count", 0));
                    v.put("count", v.get("count").asInt() + 1);
                }
            int denied = 0, pending = 0, redeemed = 0;
            for (ObjectNode u : s.users.values())
                for (JsonNode w : u.get("wins"))
                    if (w.get("level").asInt() == level) switch (w.get("status").asText()) {
                        case "declined" -> denied++;
                        case "claimed" -> redeemed++;
                        default -> pending++;
                    }
            entry.putObject("winnerCounts").put("denied", denied).put("pending", pending).put("redeemed", redeemed);
        }
        return out;
    }

    /**
     * Takes and misses over every user's synced day documents: a med's doses (joined to its lexicompNo through the
     * synced object carrying that iden) count as taken when answered yes, missed when answered no or unanswered and past; a habit type
     * counts from the day's hit/missed habit types.
     */
    private static List<JsonNode> communityChart(StandInServer s, Req r) {
        Map<String, int[]> counts = new HashMap<>();
        List<String> wanted = new ArrayList<>(r.query.getOrDefault("m", List.of()));
        wanted.addAll(r.query.getOrDefault("h", List.of()));
        for (String id : wanted) counts.put(id.toLowerCase(), new int[2]);
        String now = Instant.now().toString();
        for (SyncDatabase db : s.databases()) {
            List<ObjectNode> docs = db.all();
            Map<String, String> lexicomp = new HashMap<>();
            for (ObjectNode d : docs) walk(d, lexicomp);
            for (ObjectNode d : docs) {
                if (!d.path("_id").asText().startsWith("reduxDay_")) continue;
                for (JsonNode dose : d.path("doses")) {
                    int[] c = counts.get(String.valueOf(lexicomp.get(dose.path("schedulableID").asText())).toLowerCase());
                    String taken = dose.path("taken").asText("notYet");
                    if (c != null && taken.matches("yes|silentYes")) c[0]++;
                    else if (c != null && (taken.matches("no|silentNo") || taken.equals("notYet") && dose.path("time").asText("9").compareTo(now) < 0)) c[1]++;
                }
                for (int i = 0; i < 2; i++)
                    for (JsonNode h : d.path(i == 0 ? "hitHabitTypes" : "missedHabitTypes")) {
                        int[] c = counts.get(h.asText().toLowerCase());
                        if (c != null) c[i]++;
                    }
            }
        }
        List<JsonNode> out = new ArrayList<>();
        for (String id : wanted) out.add(JSON.createObjectNode().put("id", id).put("taken", counts.get(id.toLowerCase())[0]).put("missed", counts.get(id.toLowerCase())[1]));
        return out;
    }

    private static void walk(JsonNode n, Map<String, String> lexicomp) {
        if (n.has("iden") && n.hasNonNull("lexicompNo")) lexicomp.put(n.get("iden").asText(), n.get("lexicompNo").asText());
        for (JsonNode child : n) if (child.isContainerNode()) walk(child, lexicomp);
    }
}
