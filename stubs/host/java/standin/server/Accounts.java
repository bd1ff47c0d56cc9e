// Stand-in for the app's server, account side: create, Basic login, token refresh, register, password reset, profile,
// passwordless auth, per-user config, devices, level, analytics events, inbox, surveys and support threads.
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.List;

import static standin.server.StandInServer.JSON;
import static standin.server.StandInServer.Reply;
import static standin.server.StandInServer.Req;
import static standin.server.StandInServer.reply;

final class Accounts {
    private Accounts() {
    }

    static Reply create(StandInServer s, Req r) throws Exception {
        JsonNode body = r.json();
        String username = body.path("username").asText(""), password = body.path("password").asText("");
        if (username.isEmpty() || password.isEmpty()) return reply(400, JSON.createObjectNode().put("result", 1).put("error_message", "username and password required"));
        if (s.users.containsKey(username)) return reply(409, JSON.createObjectNode().put("result", 102).put("error_message", "username taken"));
        ObjectNode u = s.newUser(username, password);
        ObjectNode out = JSON.createObjectNode().put("result", 0).put("couch", s.origin()).put("couchToken", u.get("couchToken").asText())
                .put("password", password).put("userdata", body.path("userdata").asText("")).put("username", username).put("resource_uri", "/authapi/v1/user/" + username + "/");
        for (String k : new String[]{"app_version", "hardware_platform", "os_version", "os"}) out.set(k, body.get(k));
        return reply(201, out);
    }

    /** Basic login with username (the app's iden) or email; the device id from the query is kept on the account. */
    static Reply login(StandInServer s, Req r) {
        String auth = r.headers.getFirst("AUTHORIZATION");
        String[] cred = auth != null && auth.startsWith("Basic ")
                ? new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2) : new String[0];
        ObjectNode u = cred.length < 2 ? null : s.users.get(cred[0]);
        if (u == null && cred.length == 2)
            u = s.users.values().stream().filter(x -> !cred[0].isEmpty() && cred[0].equalsIgnoreCase(x.get("email").asText())).findFirst().orElse(null);
        if (u == null || !u.get("password").asText().equals(cred[1])) return reply(401, JSON.createObjectNode().put("detail", "Invalid username/password."));
        if (r.q("device_id") != null) u.put("device_id", r.q("device_id"));
        return reply(200, loginResponse(s, u));
    }

    static ObjectNode loginResponse(StandInServer s, ObjectNode u) {
        return JSON.createObjectNode().put("token", u.get("token").asText()).put("email", u.get("email").asText()).put("phonenumber", u.get("phonenumber").asText())
                .put("analytics_user_id", u.path("analytics_user_id").asText(null)).put("couchServerUrl", s.origin()).put("branchUid", u.get("branchUid").asText())
                .put("userdata", s.userdata(u)).put("accountbaseid", u.get("username").asText());
    }

    /** Passwordless auth: the hash must be sha256(uuid + analytics id + salt); an unknown uuid gets an account. */
    static Reply temporaryAuth(StandInServer s, Req r) throws Exception {
        JsonNode b = r.json();
        String uuid = b.path("uuid").asText(""), analyticsId = b.path("analytics_user_id").asText("");
        if (uuid.isEmpty() || analyticsId.isEmpty() || !StandInServer.sha256Hex(uuid + analyticsId + s.seed.path("tokenSalt").asText()).equals(b.path("hash").asText()))
            return reply(403, JSON.createObjectNode().put("detail", "Invalid hash."));
        ObjectNode u = s.users.get(uuid);
        if (u != null && u.has("analytics_user_id") && !analyticsId.equals(u.get("analytics_user_id").asText()))
            return reply(403, JSON.createObjectNode().put("detail", "Analytics id does not match."));
        if (u == null) u = s.newUser(uuid, StandInServer.random(12));
        u.put("analytics_user_id", analyticsId);
        return reply(200, JSON.createObjectNode().put("token", u.get("token").asText()).put("userdata", s.userdata(u)));
    }

    static Reply route(StandInServer s, Req r) throws Exception {
        ObjectNode u = r.user;
        String username = u.get("username").asText();
        if (r.is("POST", "/authapi/v1/user/refreshtoken/")) return reply(200, loginResponse(s, u));
        if (r.is("POST", "/authapi/v1/user/register/")) {
            JsonNode b = r.json();
            String email = b.path("email").asText("");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply(200, JSON.createObjectNode().put("result", 101).put("error_message", "invalid email"));
            if (s.users.values().stream().anyMatch(x -> x != u && email.equalsIgnoreCase(x.get("email").asText())))
                return reply(200, JSON.createObjectNode().put("result", 111).put("error_message", "email already registered"));
            if (b.hasNonNull("password") && !b.get("password").asText().isEmpty()) u.put("password", b.get("password").asText());
            u.put("email", email).put("phonenumber", b.path("phonenumber").asText("")).put("registered", true).put("need_confirm", b.path("need_confirm").asBoolean());
            return reply(200, JSON.createObjectNode().put("result", 0).put("token", u.get("token").asText()).put("userdata", s.userdata(u)));
        }
        if (r.is("POST", "/authapi/v1/user/resetpassword/")) {
            String email = r.json().path("email").asText("");
            ObjectNode match = s.users.values().stream().filter(x -> !email.isEmpty() && email.equalsIgnoreCase(x.get("email").asText())).findFirst().orElse(null);
            if (match == null) return reply(200, JSON.createObjectNode().put("result", 108).put("error_message", "no account with this email"));
            match.put("passwordResetRequested", StandInServer.now()); // the reset mail the server would send
            return reply(200, JSON.createObjectNode().put("result", 0));
        }
        if (r.is("POST", "/authapi/v1/user/updateprofile/")) {
            if (r.f("username") != null && !username.equals(r.f("username"))) return reply(403, JSON.createObjectNode().put("result", 1));
            if (r.f("analytics_user_id") != null) u.put("analytics_user_id", r.f("analytics_user_id"));
            return reply(200, JSON.createObjectNode().put("result", 0).put("username", username).put("email", u.get("email").asText())
                    .put("phonenumber", u.get("phonenumber").asText()).put("analytics_user_id", u.path("analytics_user_id").asText(null)).put("branchUid", u.get("branchUid").asText()));
        }
        if (r.is("GET", "/api/v2/config/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+)/")) {
            if (!username.equals(r.g[1])) return reply(403, JSON.createObjectNode().put("detail", "Not your config."));
            return reply(200, config(s, u, r.g[5]));
        }
        if (r.is("POST", "/api/v1/devices/")) {
            JsonNode b = r.json();
            ArrayNode devices = (ArrayNode) u.get("devices");
            for (int i = devices.size() - 1; i >= 0; i--) if (devices.get(i).path("registration_id").equals(b.path("registration_id"))) devices.remove(i);
            devices.add(b);
            return reply(201, b);
        }
        if (r.is("PUT", "/api/v1/user-profile/current-user-level/")) {
            u.put("level", r.json().path("level").asInt());
            return reply(200, JSON.createObjectNode().put("level", u.get("level").asInt()));
        }
        if (r.is("POST", "/api/v1/client-events/events/([^/]+)/")) {
            ArrayNode events = (ArrayNode) u.get("events");
            for (String line : new String(r.body, StandardCharsets.UTF_8).split("\n")) if (!line.isBlank()) events.add(JSON.readTree(line));
            return reply(201, null);
        }
        if (r.is("GET", "/api/v2/messages/inbox/")) {
            // The app's offset is the first message id it wants, so all from there come in one page.
            int from = StandInServer.intOr(r.q("offset"), 0);
            List<JsonNode> newer = StandInServer.list(u.get("inbox"), m -> m.get("id").asInt() >= from);
            ObjectNode out = JSON.createObjectNode();
            out.putObject("meta").put("limit", newer.size()).put("totalCount", newer.size()).putNull("next").putNull("previous");
            out.putArray("objects").addAll(newer);
            return reply(200, out);
        }
        if (r.is("GET", "/api/v2/surveys/(\\d+)/")) {
            JsonNode survey = s.seed.path("surveys").path(r.g[1]);
            return survey.isMissingNode() ? reply(404, JSON.createObjectNode().put("detail", "Not found.")) : reply(200, survey);
        }
        if (r.is("POST", "/api/v2/surveys/(\\d+)/responses/")) {
            if (!s.seed.path("surveys").has(r.g[1])) return reply(404, JSON.createObjectNode().put("detail", "Not found."));
            ((ObjectNode) u.get("surveyResponses")).set(r.g[1], r.json());
            return reply(201, null);
        }
        if (r.is("GET", "/support/v2/")) return reply(200, u.get("support"));
        if (r.is("POST", "/support/v2/")) return support(s, u, r);
        return null;
    }

    /** ClientConfig, computed from the account and the store. */
    static ObjectNode config(StandInServer s, ObjectNode u, String appVersion) {
        ObjectNode c = JSON.createObjectNode().put("couchServerUrl", s.origin()).put("couchEncryptionKey", u.get("couchEncryptionKey").asText());
        c.put("upgradeRequired", compareVersions(appVersion, s.seed.path("minAppVersion").asText("0")) < 0);
        long now = Instant.now().getEpochSecond(), day = StandInServer.raffleRound();
        c.put("currentServerTime", now).put("raffleLastTimestamp", day).put("raffleNextTimestamp", day + 86400);
        int latest = 0;
        for (JsonNode m : u.get("inbox")) latest = Math.max(latest, m.get("id").asInt());
        c.put("latestInboxMesgId", latest);
        long refills = 0;
        for (JsonNode claim : s.claims.values())
            if (claim.get("username").asText().equals(u.get("username").asText()))
                for (JsonNode f : Partners.program(s, claim.get("code").asText()).path("refills")) refills = Math.max(refills, f.path("lastUpdatedOn").asLong());
        c.put("refillSchedulesLastUpdatedOn", refills);
        ArrayNode surveys = c.putArray("surveys");
        s.seed.path("surveys").fieldNames().forEachRemaining(id -> {
            if (!u.get("surveyResponses").has(id)) surveys.add(Integer.parseInt(id));
        });
        c.set("featureFlags", s.seed.path("featureFlags"));
        return c;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? StandInServer.intOr(x[i], 0) : 0, i < y.length ? StandInServer.intOr(y[i], 0) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** One POST serves three operations, told apart by their fields: read, a new issue (subject/name), or a reply (id + body). */
    static Reply support(StandInServer s, ObjectNode u, Req r) {
        ArrayNode issues = (ArrayNode) u.get("support");
        ObjectNode issue = null;
        for (JsonNode i : issues) if (String.valueOf(i.get("id").asInt()).equals(r.f("id"))) issue = (ObjectNode) i;
        if (r.f("read") != null) {
            if (issue == null) return reply(404, null);
            for (JsonNode m : issue.get("messages"))
                if (String.valueOf(m.get("id").asInt()).equals(r.f("messageId"))) {
                    if (!m.get("read").asBoolean()) ((ObjectNode) m).put("read", true).put("firstread", StandInServer.now());
                    return reply(200, null);
                }
            return reply(404, null);
        }
        if (r.f("subject") != null || r.f("name") != null) {
            issue = issues.addObject().put("id", s.nextId()).put("created", StandInServer.now()).put("closed", false).put("name", r.f("name"))
                    .put("status", "open").put("subject", r.f("subject"));
            issue.putArray("messages");
        }
        if (issue == null || r.f("body") == null) return reply(400, null);
        addSupportMessage(s, issue, r.f("body"), false);
        return reply(201, null);
    }

    /** Appends a message to a thread; is_mango marks a reply from the app's staff, which the app shows as unread. */
    static void addSupportMessage(StandInServer s, ObjectNode issue, String body, boolean fromMango) {
        String now = StandInServer.now();
        ((ArrayNode) issue.get("messages")).addObject().put("id", s.nextId()).put("body", body).put("created", now).put("is_mango", fromMango).put("read", !fromMango);
        issue.put("updated", now);
    }
}
