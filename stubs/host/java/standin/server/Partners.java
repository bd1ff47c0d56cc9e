// Stand-in for the app's server, partner side: activation codes and the partner programs behind them (program
// meds, refill schedules, hub patient verification and consent, program messages, savings cards); claiming a code
// delivers its program's inbox messages (the ESI program's sponsored one).
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.StandInServer.JSON;
import static standin.server.StandInServer.Reply;
import static standin.server.StandInServer.Req;
import static standin.server.StandInServer.reply;

final class Partners {
    private Partners() {
    }

    static JsonNode code(StandInServer s, String code) {
        return s.seed.path("codes").path(code.toUpperCase());
    }

    static JsonNode program(StandInServer s, String code) {
        return s.seed.path("programs").path(code(s, code).path("program").asText());
    }

    private static Reply codeError(int status, String message) {
        return reply(status, JSON.createObjectNode().set("code", JSON.createArrayNode().add(message)));
    }

    /** Where a code's claim is kept: one claim a code, but a demo program's code is claimed by each user for themselves. */
    private static String claimKey(StandInServer s, ObjectNode u, String code) {
        return program(s, code).path("partnerProgram").has("demoConfig") ? code.toUpperCase() + " " + u.get("username").asText() : code.toUpperCase();
    }

    /** The user's claim of a code, or null. */
    private static ObjectNode claim(StandInServer s, ObjectNode u, String code) {
        ObjectNode c = s.claims.get(claimKey(s, u, code));
        return c != null && c.get("username").asText().equals(u.get("username").asText()) ? c : null;
    }

    /** ActivationCodeResponse for a code: its program from the seed, its claim state from the store. */
    private static ObjectNode activation(StandInServer s, ObjectNode u, String code) {
        JsonNode p = program(s, code), c = code(s, code);
        ObjectNode claim = claim(s, u, code);
        ObjectNode out = JSON.createObjectNode().put("status", claim != null ? "claimed" : "unclaimed").put("code", code.toUpperCase())
                .put("partnerName", p.path("partnerName").asText()).put("partnerProgramName", p.path("partnerProgramName").asText())
                .put("partnerProgramUuid", c.path("program").asText()).put("giftOnAction", p.path("giftOnAction").asText(null)).put("giftsUri", p.path("giftsUri").asText(null));
        if (claim != null) out.put("claimedOn", claim.get("claimedOn").asText());
        for (String k : new String[]{"activationDisabledSubject", "activationDisabledSummary", "activationDisabledBody"}) if (c.has(k)) out.set(k, c.get(k));
        out.set("partnerProgram", absolute(s, p.get("partnerProgram").deepCopy()));
        return out;
    }

    /** The seed's links to the server's own files (/static/...) made absolute, as a server hands them out. */
    static JsonNode absolute(StandInServer s, JsonNode node) {
        if (node instanceof ObjectNode o)
            o.fieldNames().forEachRemaining(k -> o.set(k, absolute(s, o.get(k))));
        else if (node instanceof ArrayNode a)
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(s, a.get(i)));
        else if (node != null && node.isTextual() && node.asText().startsWith("/static/"))
            return JSON.getNodeFactory().textNode(s.origin() + node.asText());
        return node;
    }

    /** The server's own files the partner data links to (logos, safety information pages), from the seed; no token. A picture is
     *  the placeholder beside the seed of that name (one solid colour each). */
    static Reply file(StandInServer s, Req r) throws java.io.IOException {
        if (!r.is("GET", "/static/(.+)") || !s.seed.path("static").has(r.g[1])) return codeError(404, "Not found.");
        try (java.io.InputStream picture = Partners.class.getResourceAsStream(r.g[1])) {
            return reply(200, picture != null ? picture.readAllBytes() : s.seed.path("static").get(r.g[1]).asText());
        }
    }

    static Reply route(StandInServer s, Req r) throws Exception {
        ObjectNode u = r.user;
        if (r.is("GET", "/api/v1/activation-codes/([^/]+)/") || r.is("PUT", "/api/v1/activation-codes/([^/]+)/")) {
            String code = r.g[1].toUpperCase();
            if (code(s, code).isMissingNode()) return codeError(404, "Invalid activation code.");
            ObjectNode other = s.claims.get(claimKey(s, u, code));
            if (other != null && claim(s, u, code) == null) return codeError(409, "This activation code is already in use.");
            if (r.method.equals("PUT") && other == null) {
                s.claims.put(claimKey(s, u, code), JSON.createObjectNode().put("username", u.get("username").asText()).put("code", code).put("claimedOn", StandInServer.now())
                        .put("verified", false).put("consent", false));
                for (JsonNode m : program(s, code).path("messages"))
                    ((ArrayNode) u.get("programMessages")).add(((ObjectNode) m.deepCopy()).put("id", s.nextId()).put("activationCode", code).put("memberNumber", code(s, code).path("memberNumber").asText(code)));
                for (JsonNode m : program(s, code).path("inbox")) s.addInboxMessage(u.get("username").asText(), (ObjectNode) m.deepCopy());
            }
            return reply(200, activation(s, u, code));
        }
        if (r.is("GET", "/api/v1/partner-programs/([^/]+)/activation-codes/([^/]+)/(meds|refills)/")) {
            if (claim(s, u, r.g[2]) == null || !code(s, r.g[2]).path("program").asText().equals(r.g[1])) return codeError(404, "Not found.");
            JsonNode p = program(s, r.g[2]);
            if (r.g[3].equals("meds")) {
                List<JsonNode> meds = new ArrayList<>();
                for (JsonNode name : p.path("meds")) meds.add(JSON.createObjectNode().put("name", name.asText()));
                return reply(200, StandInServer.page(r, meds));
            }
            long since = r.q("last_updated_on") == null ? 0 : parseDay(r.q("last_updated_on"));
            return reply(200, StandInServer.meta(r, StandInServer.list(p.path("refills"), f -> f.path("lastUpdatedOn").asLong() >= since)));
        }
        if (r.path.startsWith("/api/v1/hub-patient/")) return hub(s, r, u);
        if (r.is("GET", "/api/v1/partner-program-message/")) return reply(200, StandInServer.page(r, StandInServer.list(u.get("programMessages"), m -> true)));
        if (r.is("GET", "/api/v1/partner-program-message/current_status/")) {
            Map<String, JsonNode> latest = new LinkedHashMap<>();
            for (JsonNode m : u.get("programMessages")) latest.put(m.get("activationCode").asText(), m);
            return reply(200, StandInServer.page(r, new ArrayList<>(latest.values())));
        }
        if (r.is("DELETE", "/api/v1/partner-program-message/(\\d+)/")) {
            ArrayNode messages = (ArrayNode) u.get("programMessages");
            for (int i = 0; i < messages.size(); i++)
                if (messages.get(i).get("id").asText().equals(r.g[1])) {
                    messages.remove(i);
                    return reply(204, null);
                }
            return reply(404, null);
        }
        if (r.is("GET", "/api/v1/savings-cards/")) {
            ObjectNode out = JSON.createObjectNode();
            for (String kind : new String[]{"medicalCards", "pharmacyCards", "virtualDebitCards"}) {
                ArrayNode cards = out.putArray(kind);
                for (ObjectNode claim : s.claims.values())
                    if (claim.get("username").asText().equals(u.get("username").asText()))
                        for (JsonNode card : program(s, claim.get("code").asText()).path("cards").path(kind)) cards.add(((ObjectNode) absolute(s, card.deepCopy())).put("activationCode", claim.get("code").asText()));
            }
            return reply(200, out);
        }
        return null;
    }

    private static long parseDay(String s) {
        try {
            return LocalDate.parse(s.substring(0, 10)).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Hub patient: details from the seed; verification against the seed's patient record; verified and consent kept on the claim. */
    private static Reply hub(StandInServer s, Req r, ObjectNode u) throws Exception {
        if (!r.is(r.method, "/api/v1/hub-patient/([^/]+)/(|patient_welcome_summary/|patient_verify/|patient_give_consent/)")) return null;
        ObjectNode claim = claim(s, u, r.g[1]);
        JsonNode patient = code(s, r.g[1]).path("patient");
        if (claim == null || !program(s, r.g[1]).path("partnerProgram").path("isHub").asBoolean() || patient.isMissingNode()) return codeError(404, "Not found.");
        switch (r.method + " " + r.g[2]) {
            case "GET ":
                ObjectNode details = (ObjectNode) absolute(s, patient.path("details").deepCopy());
                details.putObject("patientInfo").put("firstName", patient.path("firstName").asText()).put("lastName", patient.path("lastName").asText())
                        .put("hasPatientConsent", claim.get("consent").asBoolean());
                return reply(200, JSON.createObjectNode().set("patientSummaryDetails", details));
            case "GET patient_welcome_summary/":
                return reply(200, JSON.createObjectNode().put("isVerified", claim.get("verified").asBoolean()).put("patientFirstName", patient.path("firstName").asText()));
            case "PUT patient_verify/":
                JsonNode b = r.json();
                for (String k : new String[]{"birthDate", "firstName", "lastName", "zipCode"})
                    if (!patient.path(k).asText().equalsIgnoreCase(b.path(k).asText().trim())) return reply(400, JSON.createObjectNode().put("detail", "Patient could not be verified."));
                claim.put("verified", true);
                return reply(200, null);
            case "PUT patient_give_consent/":
                if (!claim.get("verified").asBoolean()) return reply(400, JSON.createObjectNode().put("detail", "Patient is not verified."));
                claim.put("consent", true);
                return reply(200, null);
            default:
                return null;
        }
    }
}
