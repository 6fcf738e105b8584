/*
 * A stand-in for the NM app's remote JSON API, for the tests and the README's start command. It is
 * not the real service: it was written only from what the app's code sends and reads. It listens on
 * 127.0.0.1, takes the endpoint name from the path (the app's base URL, the NM_API string, ends in
 * "/" and the name is appended), reads the body as UTF-8 JSON and answers HTTP 200: bare text for
 * the codes the app compares (2, -1, []), JSON arrays for lists, JSON objects where the app parses
 * one, every field a string. State lives in memory, seeded at each start from seed.json (next to
 * this class on the class path); each reply is computed from the request and that state.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ApiServer {

    // Body keys, as the app's code sends and reads them.
    static final List<String> MFR_HEAD = keys("usertype month year distcode facilitycode nmcode facilitytype");
    static final List<String> MFR_ONE = keys("pw_visited_ANC pw_ANC_examine_{weight,BP,perAbdomen,HB,bloodgroup,uterineAlbumin}"
            + " HRP_{HB,hypertension140,hypertension160} HPR_{grandmultipara,elderlyprimi,diabetics,preLSCS,breech,anyothers}"
            + " {inlabour,notlabour} {inlabour,notlabour}_{SC,PHC,CHC,private,OPH,admitted_facility} CCSF_{normal,maternal,newborn}"
            + " arrivalPW_{higher_facility,home_healthy,deaths_facility,LAMA} normaldelivery_total_conducted"
            + " assisteddel_total_conducted_{Episiotom,Outlet,ventouse} c_sec_conducted_{elective,emergency}"
            + " outcomedel_{live_birth,still_birth_fresh,still_birth_macreated} neonatal_{higher_facility,home_healthy,deaths_facility,LAMA}");
    static final List<String> MFR_TWO = keys("{prolab,OL,hour12,hour18,PIH,MPE,SPE,APH,sepsis,PL_withwithout,pr_withfever,"
            + "pr_withoutfever,pph_atonic,pph_tear,pph_plasenta,pph_cause,mid_anemia,severe_anemia,others}"
            + "_{after_discharge,LAMA,died_facility,survive,died,status_unknown}");
    static final List<String> MFR_CHILD = keys("total_registration under_five_registration"
            + " {emergency,opd,ipd}_{total,pneumonia,diarrhoea,anemia,fever,sam,others}"
            + " total_{send_home_healthy,lama,died_at_facility,referred_out}"
            + " {pneumonia,diarrhoea,anemia,fever,sam}_{discharge,LAMA,died_facility,referredout}"
            + " others_{send_home_healthy,lama,died_at_facility,referred_out}");
    static final List<String> MFR_THREE = concat(keys("avail_bloodbank avail_bloodstorage_unit BSUS_transfusion_{done,maternal}"
            + " {pre_birth_mild,pre_birth_moderate,pre_birth_serve,lbw1800,lbw2800,asphyxia,infection,birth_anomalies,newborn_comp_others}"
            + "_{discharge,LAMA,died_facility,survive,died,status}"), MFR_CHILD);
    static final List<String> FMU_NEEDED = keys("usertype nmcode distcode facilitycode sessionDate placeVenue trainingType topic"
            + " subTopic methodology timeDuration selectedStaff mentoringdose");
    static final List<String> FMU_SESSION = keys("nmcode facilitycode sessionDate topic subTopic selectedStaff mentoringdose");
    static final List<String> VHND = concat(keys("distname distcode blockname blockcode facilitytype facilityname facilitycode"
            + " select_date vhnd_day nm_name nmcode start_time end_time vhnd_session_place"), keys(answerKeys()));
    static final List<String> CT_NEEDED = keys("usertype staffid ehrmscode distcode facilitycode nmcode dateOfAssessment skilltype"
            + " skill score outofscore typeassessment");
    static final String[] FACILITY = {"id", "facilitycode", "HMISfacilitycode", "distcode", "blockcode", "facilityname",
            "facilitytype", "facilitylevel", "boostfacility", "FRURRTC", "DPNONDP", "isdelete"};
    static final String[] STAFF = {"id", "staffid", "ehrmscode", "staffname", "gaurdiantype", "gaurdianname", "DOB", "gender",
            "designation", "subdesignation", "CurrentPostingOffice", "EstablishmentOffice", "contactno", "stafftype",
            "ManavSampadaDistrict", "distcode", "status", "isdelete", "facilitycode"};

    private final HttpServer http;
    private final Map<String, List<JSONObject>> db = new LinkedHashMap<>();
    private int seq = 1000;

    /** Starts a server on 127.0.0.1:port with state freshly seeded from seed.json. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public static void main(String[] args) throws Exception {
        start(8089);
        System.out.println("API stand-in listening on http://127.0.0.1:8089/");
        Thread.currentThread().join();
    }

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found beside standin.ApiServer");
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (String name : keys("versions users districts blocks facilityTypes facilities months topics subtopics assessments"
                    + " staff transfers mfrs scores fmus vhnds devices")) {
                List<JSONObject> rows = new ArrayList<>();
                JSONArray a = seed.optJSONArray(name);
                for (int i = 0; a != null && i < a.length(); i++) rows.add(a.getJSONObject(i));
                db.put(name, rows);
            }
        } catch (JSONException e) {
            throw new IOException("seed.json: " + e.getMessage(), e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String reply;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JSONObject req;
            try {
                req = body.startsWith("{") ? new JSONObject(body) : new JSONObject();
            } catch (JSONException e) {
                req = new JSONObject();
            }
            synchronized (this) {
                reply = dispatch(ex.getRequestURI().getPath().replaceFirst("^/+", ""), req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = "";
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                (reply.startsWith("[") || reply.startsWith("{") ? "application/json" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String dispatch(String name, JSONObject q) throws JSONException {
        switch (name) {
            case "login": return login(q);
            case "deviceInfo": return deviceInfo(q);
            case "getCurrVersion": return last(table("versions")).toString();
            case "getCurrTime": return currTime();
            case "staff_changes": return staffChanges(q);
            case "changeNMPassword": return changePassword(q);
            case "getfacilityTypes": return rows(table("facilityTypes"), "facilitytype");
            case "getfacility": return rows(where(table("facilities"), q, "dcode=distcode", "bcode=blockcode", "ftype=facilitytype"), FACILITY);
            case "assined_facility": return assignedFacilities(q);
            case "getmonths": return months(q);
            case "mfrsubmit": return mfrSubmit(q);
            case "removeDataOnMFRNotSubmitted": return removeMfr(q);
            case "mfrlist": return rows(complete(where(table("mfrs"), q, "nmcode", "distcode", "blockcode", "facilitycode")),
                    "mfrid", "month", "year", "submitTime");
            case "getTopics": return rows(table("topics"), "id", "topicname", "isdelete");
            case "getSubTopics": return rows(filter(where(table("subtopics"), q, "topicid"),
                    r -> s(r, "module_name").equals(s(q, "module_name"))),
                    "id", "topicid", "subtopicname", "maxscore", "isdelete", "type_of_skill");
            case "mappedStaff": return mappedStaff(q, "NBSU".equals(s(q, "usertype")));
            case "mappedStaffNBSU": return mappedStaff(q, true);
            case "getStaff": return s(q, "distcode").isEmpty() ? "[]"
                    : staffRows(filter(table("staff"), r -> s(r, "distcode").equals(s(q, "distcode"))));
            case "staffFacilityUpdate": return staffFacility(q, true);
            case "staffFacilityRemove": return staffFacility(q, false);
            case "getdistrictnbsu": return nbsuDistricts(q);
            case "getfacilitynbsudata": return s(q, "dcode").isEmpty() ? "[]" : rows(filter(nbsuFacilities(),
                    f -> s(f, "distcode").equals(s(q, "dcode"))), "facilitycode", "facilityname");
            case "getfacilityNBSU": return facilityNbsu(q);
            case "submitFMU": return submitFmu(q);
            case "fmulist":
            case "fmulistNBSU": return fmuList(q);
            case "VHND_submit": return vhndSubmit(q);
            case "getVHND": return getVhnd(q);
            case "baseline_endline_name": return rows(table("assessments"), "name", "id");
            case "submitCompetencyTrackingSheet": return submitScore(q);
            case "preScores":
            case "nbsu_preScores": return preScores(q);
            case "outputCalculator": return outputCalculator(q);
            default: return "";
        }
    }

    // ---- sign-in, device, time, password ----

    private String login(JSONObject q) throws JSONException {
        JSONObject u = find(table("users"), "username", s(q, "username"));
        if (u == null || s(q, "username").isEmpty() || !s(u, "password").equals(s(q, "password"))) return "-1";
        JSONObject o = pick(u, "usertype", "nmcode", "name", "mobile", "email", "username", "urlpic");
        o.put("servertime", now("yyyy-MM-dd HH:mm:ss"));
        o.put("distcode", s(u, "distcode"));
        o.put("distname", name("districts", "distcode", s(u, "distcode"), "distname"));
        List<String> names = new ArrayList<>();
        for (String b : list(s(u, "blockcode"))) names.add(name("blocks", "blockcode", b, "blockname"));
        o.put("blockname", String.join(",", names));
        o.put("blockcode", s(u, "blockcode"));
        if ("NM".equals(s(u, "usertype"))) { // only the NM sign-in reads these
            o.put("blocktype", name("blocks", "blockcode", s(u, "blockcode"), "blocktype"));
            o.put("profilepic", s(u, "profilepic"));
        }
        return new JSONArray().put(o).toString();
    }

    private String deviceInfo(JSONObject q) throws JSONException {
        if (find(table("users"), "nmcode", s(q, "nmcode")) == null || s(q, "nmcode").isEmpty()) return "2";
        JSONObject d = find(table("devices"), "nmcode", s(q, "nmcode"));
        if (d == null) table("devices").add(d = new JSONObject().put("nmcode", s(q, "nmcode")));
        for (String k : keys("lastlogin lastlogout appversion IMEI")) if (!s(q, k).isEmpty()) d.put(k, s(q, k));
        return "2";
    }

    private static String currTime() throws JSONException {
        Calendar c = Calendar.getInstance();
        return new JSONObject().put("time", String.valueOf(c.getTimeInMillis() / 1000))
                .put("year", String.valueOf(c.get(Calendar.YEAR))).put("month", String.valueOf(c.get(Calendar.MONTH) + 1))
                .put("date", String.valueOf(c.get(Calendar.DATE))).toString();
    }

    private String changePassword(JSONObject q) throws JSONException {
        JSONObject u = find(table("users"), "username", s(q, "username"));
        if (u == null || s(q, "username").isEmpty() || !(s(q, "nmcode").isEmpty() || s(q, "nmcode").equals(s(u, "nmcode")))) return "0";
        if (!s(u, "password").equals(s(q, "oldpass"))) return "-1";
        if (s(q, "newpass").isEmpty() || s(q, "newpass").equals(s(q, "oldpass"))) return "-2";
        u.put("password", s(q, "newpass"));
        return "2";
    }

    // ---- staff, mapping, transfers ----

    private String staffChanges(JSONObject q) throws JSONException {
        String d = s(q, "distcode");
        List<JSONObject> in = filter(table("transfers"), t -> !d.isEmpty() && s(t, "new_distcode").equals(d));
        List<JSONObject> out = filter(table("transfers"), t -> !d.isEmpty() && s(t, "old_distcode").equals(d));
        switch (s(q, "type")) {
            case "counter": return String.valueOf(in.size() + out.size());
            case "onlydate": {
                String last = "";
                for (JSONObject t : concat(in, out)) if (s(t, "cdate").compareTo(last) > 0) last = s(t, "cdate");
                return last;
            }
            case "in":
            case "out": {
                boolean incoming = s(q, "type").equals("in");
                List<JSONObject> picked = new ArrayList<>(incoming ? in : out);
                picked.sort((a, b) -> s(a, "cdate").compareTo(s(b, "cdate")));
                JSONArray a = new JSONArray();
                for (JSONObject t : picked) {
                    JSONObject st = find(table("staff"), "staffid", s(t, "staffid"));
                    JSONObject o = new JSONObject();
                    if (incoming) o.put("old_distname", name("districts", "distcode", s(t, "old_distcode"), "distname"));
                    else o.put("new_distname", name("districts", "distcode", s(t, "new_distcode"), "distname"));
                    o.put("cdate", s(t, "cdate")).put("staffid", s(t, "staffid")).put("ehrmscode", s(t, "ehrmscode"))
                            .put("staffname", st == null ? "" : s(st, "staffname")).put("distname", name("districts", "distcode", d, "distname"));
                    if (incoming) o.put("facilitycode", st == null ? "" : s(st, "facilitycode"));
                    a.put(o);
                }
                return a.toString();
            }
            default: return "[]";
        }
    }

    private String mappedStaff(JSONObject q, boolean nbsu) throws JSONException {
        String d = s(q, "distcode"), b = s(q, "blockcode");
        if (d.isEmpty() && b.isEmpty()) return "-4";
        List<JSONObject> found = filter(table("staff"), st -> {
            JSONObject f = find(table("facilities"), "facilitycode", s(st, "facilitycode"));
            return f != null && !s(st, "facilitycode").isEmpty() && (d.isEmpty() || d.equals(s(st, "distcode")))
                    && (b.isEmpty() || b.equals(s(f, "blockcode"))) && (!nbsu || "NBSU".equals(s(f, "facility_program_type")));
        });
        // Staff of one facility come together.
        found.sort((x, y) -> name("facilities", "facilitycode", s(x, "facilitycode"), "facilityname")
                .compareTo(name("facilities", "facilitycode", s(y, "facilitycode"), "facilityname")));
        return staffRows(found);
    }

    private String staffRows(List<JSONObject> staff) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject st : staff) {
            JSONObject f = find(table("facilities"), "facilitycode", s(st, "facilitycode"));
            a.put(pick(st, STAFF).put("facilityname", f == null ? "" : s(f, "facilityname"))
                    .put("facilitytype", f == null ? "" : s(f, "facilitytype")));
        }
        return a.toString();
    }

    private String staffFacility(JSONObject q, boolean map) throws JSONException {
        if (blank(q, "staffid", "ehrmscode") || (map && blank(q, "facilitycode"))) return "-2";
        JSONObject st = find(where(table("staff"), q, "staffid", "ehrmscode"), "staffid", s(q, "staffid"));
        JSONObject f = find(table("facilities"), "facilitycode", s(q, "facilitycode"));
        if (st == null || (map && f == null)) return "-4";
        if (!map && s(st, "facilitycode").isEmpty()) return "-2";
        // A facility is filled once as many other staff members hold it as it has posts.
        if (map && filter(table("staff"), o -> o != st && s(o, "facilitycode").equals(s(f, "facilitycode"))).size()
                >= Integer.parseInt(s(f, "posts"))) return "-1";
        st.put("facilitycode", map ? s(q, "facilitycode") : "");
        return "2";
    }

    // ---- facilities by user ----

    /** Facilities a user works with: the seeded assignment, else NBSU units of their districts, else their block(s). */
    private List<JSONObject> assigned(JSONObject u) throws JSONException {
        if (u == null) return new ArrayList<>();
        JSONArray fa = u.optJSONArray("facilities");
        if (fa != null) {
            List<String> codes = new ArrayList<>();
            for (int i = 0; i < fa.length(); i++) codes.add(fa.getString(i));
            return filter(table("facilities"), f -> codes.contains(s(f, "facilitycode")));
        }
        List<String> ds = districtsOf(u);
        if ("NBSU".equals(s(u, "usertype"))) return filter(nbsuFacilities(), f -> ds.contains(s(f, "distcode")));
        return filter(table("facilities"), f -> s(f, "distcode").equals(s(u, "distcode")) && list(s(u, "blockcode")).contains(s(f, "blockcode")));
    }

    private String assignedFacilities(JSONObject q) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject f : where(assigned(find(table("users"), "nmcode", s(q, "nmcode"))), q, "facilitytype")) {
            a.put(pick(f, "blockcode").put("blockname", name("blocks", "blockcode", s(f, "blockcode"), "blockname"))
                    .put("blocktype", name("blocks", "blockcode", s(f, "blockcode"), "blocktype"))
                    .put("distcode", s(f, "distcode")).put("distname", name("districts", "distcode", s(f, "distcode"), "distname"))
                    .put("facilitycode", s(f, "facilitycode")).put("facilityname", s(f, "facilityname"))
                    .put("facilitytype", s(f, "facilitytype")).put("facilitylevel", s(f, "facilitylevel"))
                    .put("FRURRTC", s(f, "FRURRTC")).put("DPNONDP", s(f, "DPNONDP")).put("boostfacility", s(f, "boostfacility")));
        }
        return a.toString();
    }

    private List<JSONObject> nbsuFacilities() {
        return filter(table("facilities"), f -> "NBSU".equals(s(f, "facility_program_type")));
    }

    private List<String> districtsOf(JSONObject u) throws JSONException {
        List<String> out = new ArrayList<>();
        JSONArray a = u.optJSONArray("districts");
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.getString(i));
        return out;
    }

    private String nbsuDistricts(JSONObject q) throws JSONException {
        JSONObject u = find(table("users"), "nmcode", s(q, "nmcode"));
        if (u == null || s(q, "nmcode").isEmpty()) return "[]";
        List<String> ds = districtsOf(u);
        return rows(filter(table("districts"), d -> ds.contains(s(d, "distcode"))), "distcode", "distname");
    }

    private String facilityNbsu(JSONObject q) throws JSONException {
        JSONObject f = find(table("facilities"), "facilitycode", s(q, "facilitycode"));
        if (f == null || s(q, "facilitycode").isEmpty()) return "[]";
        JSONObject o = pick(f, FACILITY).put("blockname", name("blocks", "blockcode", s(f, "blockcode"), "blockname"))
                .put("facility_program_type", s(f, "facility_program_type"));
        return new JSONArray().put(o).toString();
    }

    // ---- monthly facility report ----

    private boolean submitted(String facility, String month, String year) {
        for (JSONObject m : complete(table("mfrs")))
            if (s(m, "facilitycode").equals(facility) && s(m, "month").equals(month) && s(m, "year").equals(year)) return true;
        return false;
    }

    private String months(JSONObject q) throws JSONException {
        List<String> codes = new ArrayList<>();
        if (!s(q, "facilitycode").isEmpty()) codes.add(s(q, "facilitycode"));
        else for (JSONObject f : assigned(find(table("users"), "nmcode", s(q, "nmcode")))) codes.add(s(f, "facilitycode"));
        JSONArray a = new JSONArray();
        for (String fc : codes)
            for (JSONObject m : table("months"))
                a.put(pick(m, "month", "year").put("is_submit", submitted(fc, s(m, "month"), s(m, "year")) ? "1" : "0").put("facilitycode", fc));
        return a.toString();
    }

    private String mfrSubmit(JSONObject q) throws JSONException {
        List<JSONObject> mfrs = table("mfrs");
        if (q.has("is_new_submission")) {
            boolean ne = "NE".equals(s(q, "usertype"));
            if (blank(q, MFR_HEAD.toArray(new String[0])) || (!ne && absent(q, MFR_ONE))) return "-5";
            if (submitted(s(q, "facilitycode"), s(q, "month"), s(q, "year"))) return "-2";
            mfrs.removeIf(m -> !"1".equals(s(m, "complete")) && s(m, "facilitycode").equals(s(q, "facilitycode"))
                    && s(m, "month").equals(s(q, "month")) && s(m, "year").equals(s(q, "year")));
            JSONObject m = copy(q).put("mfrid", "MFR" + (++seq)).put("complete", "0").put("stage", "1");
            mfrs.add(m);
            return new JSONObject().put("status", "1").put("mfrcode_get", s(m, "mfrid")).toString();
        }
        boolean two = q.has("second_submission");
        if (!two && !q.has("third_submission")) return "-5";
        if (blank(q, "mfrcode_get")) return "-5";
        JSONObject m = find(filter(mfrs, r -> !"1".equals(s(r, "complete"))), "mfrid", s(q, "mfrcode_get"));
        if (m == null || (!two && !"2".equals(s(m, "stage")))) return "-3";
        boolean ne = "NE".equals(s(m, "usertype"));
        if (absent(q, two ? (ne ? Collections.<String>emptyList() : MFR_TWO) : (ne ? MFR_CHILD : MFR_THREE))) return "-5";
        if (!two && submitted(s(m, "facilitycode"), s(m, "month"), s(m, "year"))) return "-2";
        for (String k : keys(q)) if (!k.equals("mfrcode_get")) m.put(k, s(q, k));
        if (two) {
            m.put("stage", "2");
            return new JSONObject().put("status", "1").put("mfrcode_get", s(m, "mfrid")).toString();
        }
        m.put("stage", "3").put("complete", "1");
        if (s(m, "submitTime").isEmpty()) m.put("submitTime", now("yyyy-MM-dd HH:mm:ss"));
        return "2";
    }

    private String removeMfr(JSONObject q) {
        String code = s(q, "mfrcode");
        // Only the sender's own unfinished report is taken back.
        table("mfrs").removeIf(m -> !"1".equals(s(m, "complete")) && s(m, "mfrid").equals(code)
                && s(m, "nmcode").equals(s(q, "nmcode")));
        return "2";
    }

    private List<JSONObject> complete(List<JSONObject> mfrs) {
        return filter(mfrs, m -> "1".equals(s(m, "complete")));
    }

    // ---- mentoring updates ----

    private String submitFmu(JSONObject q) throws JSONException {
        if (blank(q, FMU_NEEDED.toArray(new String[0]))) return "0";
        for (JSONObject f : table("fmus")) {
            boolean same = true;
            for (String k : FMU_SESSION) same &= s(f, k).equals(s(q, k));
            if (same) return "-1";
        }
        table("fmus").add(copy(q).put("sessioncode", "FMU" + (++seq)));
        return "2";
    }

    private String fmuList(JSONObject q) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject f : where(table("fmus"), q, "nmcode", "distcode", "blockcode", "facilitycode")) {
            a.put(pick(f, "nmcode", "facilitylevel", "leveltype", "methodology", "topic", "subTopic", "sessioncode", "sessionDate",
                    "placeVenue", "trainingType", "timeDuration", "selectedStaff")
                    .put("numberOfParticipants", String.valueOf(list(s(f, "selectedStaff")).size()))
                    .put("topicsName", name("topics", "id", s(f, "topic"), "topicname"))
                    .put("subtopicsName", name("subtopics", "id", s(f, "subTopic"), "subtopicname")));
        }
        return a.toString();
    }

    // ---- VHND checklist ----

    private String vhndSubmit(JSONObject q) throws JSONException {
        if (blank(q, "nmcode", "facilitycode", "select_date")) return "";
        JSONObject v = pick(q, VHND.toArray(new String[0])).put("vhndcode", "VHND" + (++seq)).put("cdate", now("yyyy-MM-dd HH:mm:ss"));
        table("vhnds").add(v);
        return s(v, "vhndcode");
    }

    private String getVhnd(JSONObject q) throws JSONException {
        List<JSONObject> found = where(table("vhnds"), q, "nmcode", "facilitycode", "vhndcode");
        if (s(q, "vhndcode").isEmpty())
            return rows(found, "cdate", "vhndcode", "facilityname", "facilitycode", "select_date", "start_time", "end_time", "vhnd_session_place");
        return found.isEmpty() ? "[]" : found.get(0).toString();
    }

    // ---- competency tracking ----

    private String submitScore(JSONObject q) throws JSONException {
        if (blank(q, CT_NEEDED.toArray(new String[0]))) return "0";
        if (!where(table("scores"), q, "staffid", "skill", "typeassessment").isEmpty()) return "-4";
        table("scores").add(copy(q));
        return "2";
    }

    private String preScores(JSONObject q) throws JSONException {
        if (blank(q, "staffid", "skill")) return "[]";
        List<JSONObject> found = new ArrayList<>(where(table("scores"), q, "staffid", "skilltype", "skill"));
        found.sort((a, b) -> Long.compare(day(s(b, "dateOfAssessment")), day(s(a, "dateOfAssessment"))));
        if (s(q, "type").matches("\\d+")) {
            long from = System.currentTimeMillis() - Long.parseLong(s(q, "type")) * 86400000L;
            found = filter(found, r -> day(s(r, "dateOfAssessment")) >= from);
        } else if (found.size() > 3) {
            found = found.subList(0, 3);
        }
        return rows(found, "dateOfAssessment", "score", "outofscore");
    }

    private String outputCalculator(JSONObject q) throws JSONException {
        if (blank(q, "skill")) return "[]";
        String level = s(q, "leveltype");
        Map<String, JSONObject> latest = new LinkedHashMap<>();
        // A block lies in one district; an NBSU user's stored district need not be the picked block's.
        for (JSONObject r : where(table("scores"), q, s(q, "blockcode").isEmpty() ? "distcode" : "blockcode", "skilltype", "skill")) {
            JSONObject st = find(table("staff"), "staffid", s(r, "staffid"));
            String des = st == null ? "" : s(st, "designation");
            if (level.equals("All Staff Nurses") && !des.equalsIgnoreCase("Staff Nurse")) continue;
            if (level.equals("All ANMs & BHWs") && !des.equalsIgnoreCase("ANM") && !des.equalsIgnoreCase("BHW")) continue;
            JSONObject had = latest.get(s(r, "staffid"));
            if (had == null || day(s(r, "dateOfAssessment")) >= day(s(had, "dateOfAssessment"))) latest.put(s(r, "staffid"), r);
        }
        double total = 0;
        int assessed = 0, low = 0, mid = 0, high = 0;
        for (JSONObject r : latest.values()) {
            double score, out;
            try {
                score = Double.parseDouble(s(r, "score"));
                out = Double.parseDouble(s(r, "outofscore"));
            } catch (NumberFormatException e) {
                continue;
            }
            double pct = out > 0 ? score * 100 / out : 0;
            total += score;
            assessed++;
            if (pct < 50) low++; else if (pct <= 70) mid++; else high++;
        }
        String marks = total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total);
        return new JSONObject().put("totalmarks", marks).put("totalassessed", String.valueOf(assessed))
                .put("lessthan50", String.valueOf(low)).put("between50to70", String.valueOf(mid))
                .put("greater70", String.valueOf(high)).toString();
    }

    // ---- shared helpers ----

    /** The newest row of a table, such as the latest released version. */
    static JSONObject last(List<JSONObject> rows) {
        return rows.get(rows.size() - 1);
    }

    public List<JSONObject> table(String name) {
        return db.get(name);
    }

    /** The field as text, "" when absent. */
    static String s(JSONObject o, String k) {
        return o.isNull(k) ? "" : o.optString(k, "");
    }

    static JSONObject pick(JSONObject src, String... keys) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, s(src, k));
        return o;
    }

    static JSONObject copy(JSONObject src) throws JSONException {
        return pick(src, keys(src).toArray(new String[0]));
    }

    static List<String> keys(JSONObject o) {
        List<String> out = new ArrayList<>();
        for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) out.add(it.next());
        return out;
    }

    static String rows(List<JSONObject> list, String... keys) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject r : list) a.put(pick(r, keys));
        return a.toString();
    }

    static List<JSONObject> filter(List<JSONObject> list, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : list) if (p.test(r)) out.add(r);
        return out;
    }

    /** Rows matching every request key that has a value; "key=field" compares the request key with another field. */
    static List<JSONObject> where(List<JSONObject> list, JSONObject q, String... pairs) {
        return filter(list, r -> {
            for (String p : pairs) {
                String[] kf = p.split("=");
                String want = s(q, kf[0]);
                if (!want.isEmpty() && !want.equals(s(r, kf[kf.length - 1]))) return false;
            }
            return true;
        });
    }

    static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject r : list) if (s(r, key).equals(value)) return r;
        return null;
    }

    private String name(String table, String key, String code, String field) {
        JSONObject r = find(table(table), key, code);
        return r == null ? "" : s(r, field);
    }

    static boolean blank(JSONObject q, String... keys) {
        for (String k : keys) if (s(q, k).trim().isEmpty()) return true;
        return false;
    }

    static boolean absent(JSONObject q, List<String> keys) {
        for (String k : keys) if (!q.has(k)) return true;
        return false;
    }

    /** Comma list to items, "" giving none. */
    static List<String> list(String csv) {
        List<String> out = new ArrayList<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** Space-separated keys; "a_{x,y}" expands to a_x a_y (groups may repeat). */
    static List<String> keys(String spec) {
        List<String> out = new ArrayList<>();
        for (String t : spec.trim().split("\\s+")) expand(t, out);
        return out;
    }

    private static void expand(String t, List<String> out) {
        int a = t.indexOf('{'), b = t.indexOf('}');
        if (a < 0) { out.add(t); return; }
        for (String part : t.substring(a + 1, b).split(",")) expand(t.substring(0, a) + part + t.substring(b + 1), out);
    }

    static <T> List<T> concat(List<T> a, List<T> b) {
        List<T> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }

    private static String answerKeys() {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 30; i++) sb.append(" a").append(i);
        return sb.toString();
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** A dd-MM-yyyy date as epoch milliseconds; 0 when it does not parse. */
    static long day(String ddMMyyyy) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
            f.setLenient(false);
            return f.parse(ddMMyyyy).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
