/*
 * Wraps one private SharedPreferences file as typed getters and setters, one pair per key
 * constant, so callers can read and write login state, user and facility profile, location codes,
 * report figures and integer IDs without handling keys themselves. The constructor opens the file,
 * creates one Editor that the object keeps for its whole life, and records the current month and
 * year once; those two values only serve as defaults for getMonth and getYear. Each setter puts a
 * single value and commits it at once. Each getter falls back to a fixed default when its key is
 * absent. Android returns one shared SharedPreferences object per file name within a process, so
 * separate instances of this class see each other's committed writes.
 */
package utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Instances cache no preference values: each getter reads the live store on every call. A value
 * committed through any instance is therefore visible through every other instance on its next
 * get.
 */
public class SharedPreferencesUtility {
    /**
     * Name of the preferences file. Changing it opens a new, empty store and leaves values saved
     * under the old name unread.
     */
    private static final String MY_PREFS = "myPrefs";
    /**
     * Each constant below is the literal key written to the file. Stored data is found by the
     * string, not by the constant's name, so editing a string makes values saved earlier
     * unreachable through its accessor.
     */
    private static final String IS_LOGIN = "isLogin";
    private static final String LEVEL_OF_FACILITY = "level_of_facility";
    private static final String TYPE_OF_FACILITY = "type_of_facility";
    private static final String TYPE_OF_FACILITY_RB = "type_of_facility_rb";
    private static final String TYPE_OF_LEVEL = "type_of_level";
    private static final String ANC_CHECKUP = "anc_checkup";
    private static final String PW_WEIGHT = "pw_weight";
    private static final String PW_BP = "pw_bp";
    private static final String PW_PER_ABDOMEN = "pw_per_abdomen";
    private static final String PW_HB = "pw_hb";
    private static final String PW_BLOOD_GROUP = "pw_blood_group";
    private static final String PW_URINE_ALBUMIN = "pw_urine_albumin";
    private static final String HRP_BH = "hrp_bh";
    private static final String HRP_HYPERTENSION = "hrp_hypertension";
    private static final String HRP_HYPERTENSION_G = "hrp_hypertension_g";
    private static final String HRP_GRAND_MULTIPARA = "hrp_grand_multipara";
    private static final String HRP_ELDERLYPRIMI = "hrp_elderlyprimi";
    private static final String HRP_DIABETICS = "hrp_diabetics";
    private static final String HRP_PREVIOUS_HISTORY = "hrp_previous_history";
    private static final String HRP_BREECH = "hrp_breech";
    private static final String HRP_ANYOTHER = "hrp_anyother";
    private static final String IN_LABOUR = "in_labour";
    private static final String IN_LABOUR_SC = "in_labour_sc";
    private static final String IN_LABOUR_PHC = "in_labour_phc";
    private static final String IN_LABOUR_CHC = "in_labour_chc";
    private static final String IN_LABOUR_PRIVATE = "in_labour_private";
    private static final String IN_LABOUR_OTHER_PUBLIC_HOSPITAL = "in_labour_other_public_hospital";
    private static final String IN_LABOUR_ADMITTED = "in_labour_admitted";
    private static final String NOT_IN_LABOUR = "not_in_labour";
    private static final String NOT_IN_LABOUR_SC = "not_in_labour_sc";
    /**
     * The stored key has two underscores before "phc" and is spelled differently from its
     * neighbours. Saved data is looked up by exactly this text, so it must stay as written for
     * earlier values to be found.
     */
    private static final String NOT_IN_LBOUR_PHC = "not_in_labour__phc";
    private static final String NOT_IN_LABOUR_CHC = "not_in_labour_chc";
    private static final String NOT_IN_LABOUR_PRIVATE = "not_in_labour_private";
    private static final String NOT_IN_LABOUR_OTHER_PUBLIC_HOSPITAL = "not_in_labour_other_public_hospital";
    private static final String NOT_IN_LABOUR_ADMITTED = "not_in_labour_admitted";
    private static final String CASE_SHEET_FIELD = "case_sheet_field";
    /**
     * The key text starts with "complication" while the constant and its accessors say "complete".
     * Only the string matters for storage.
     */
    private static final String COMPLETE_CASE_SHEET = "complication_case_sheet";
    private static final String COMPLETE_CASE_SHEET_NEWBORN = "complication_case_sheet_newborn";
    /**
     * This key and REFERRED_TO_HIGHER_FACILITY are different strings, so they are two independent
     * entries with separate accessors.
     */
    private static final String REFERRED_HIGHER_FACILITY = "referred_higher_facility";
    /**
     * This key and SEND_HOME_HEALTHY differ by one letter and are stored as separate entries.
     */
    private static final String SENT_HOME_HEALTHY = "sent_home_healthy";
    /**
     * This key and DEATH_AT_FACILTY differ in spelling, so each has its own entry and its own
     * getter and setter pair.
     */
    private static final String DEATH_AT_FACILITY = "death_at_facility";
    private static final String LAMA = "lama";
    private static final String TOTAL_DELIVERY_CONDUCTED = "total_delivery_conducted";
    private static final String EPISIOTOM_SUTURE = "episiotom_suture";
    private static final String OUTLET_FORCEPS = "outlet_forceps";
    private static final String VENTOUSE = "ventouse";
    private static final String ELECTIVE = "elective";
    private static final String EMERGENCY = "emergency";
    private static final String LIVE_BIRTH = "live_birth";
    private static final String STILL_BIRTH_FRESH = "still_birth_fresh";
    private static final String STILL_BIRTH_MACERATED = "still_birth_macerated";
    private static final String REFERRED_TO_HIGHER_FACILITY = "referred_to_higher_facility";
    private static final String SEND_HOME_HEALTHY = "send_home_healthy";
    private static final String DEATH_AT_FACILTY = "death_at_facilty";
    private static final String LAMA_NEONATAL = "lama_neonatal";

    /**
     * Several keys from here on (blood bank, blood unit and the two blood totals) default to "0"
     * rather than "" when absent. See their getters.
     */
    private static final String FACILITY_NAME = "facility_name";
    private static final String FACILITY_CODE = "facility_code";
    private static final String BLOOD_BANK = "blood_bank";
    private static final String BLOOD_UNIT = "blood_unit";
    private static final String TOTAL_BLOOD_TRANSFUSION_DONE = "total_blood_transfusion_done";
    private static final String TOTAL_BLOOD_DONE_COMPONENT = "total_blood_done_component";
    /**
     * MONTH and YEAR have no fixed default. Their getters fall back to the month and year captured
     * when this instance was built.
     */
    private static final String MONTH = "month";
    private static final String YEAR = "year";
    private static final String MFR_CODE_GET = "mfrcode_get";

    private static final String BLOCK_TYPE = "blocktype";
    private static final String BLOCK_NAME = "blockname";
    private static final String BLOCK_CODE = "blockcode";
    private static final String DISTRICT_NAME = "distname";
    private static final String DISTRICT_CODE = "distcode";

    /**
     * The key text is the generic "name", read by getNm_NAME and written by setNmName.
     */
    private static final String NM_NAME = "name";
    private static final String NM_CODE = "nmcode";
    private static final String MOBILE = "mobile";
    private static final String EMAIL = "email";
    private static final String PROFILE_PIC = "profilepic";
    /**
     * URL_PIC holds the same text as PROFILE_PIC, so both constants address one stored entry.
     */
    private static final String URL_PIC = "profilepic";

    private static final String FACILITY = "facility";
    private static final String USER_NAME = "username";

    private static final String SERVER_TIME = "servertime";
    private static final String FRURRTC = "frurrtc";
    private static final String DPNONDP = "dpnondp";
    private static final String BOOST_FACILITY = "boostfacility";
    /**
     * These ID key holders are public and not final, so any code can read them, and assigning one
     * changes which entry the matching int accessors use from then on.
     */
    public static String  UNIQUE_ID = "unique_id";
    public static String MFR_UNIQUE_ID = "mfr_unique_id";
    public static String MFR_DRAFT_UNIQUE_ID = "mfr_draft_unique_id";
    public static String VHND_UNIQUE_ID = "vhnd_unique_id";
    private static final String NE_QI_DISTRICT_CODE = "neqidistrictcode";
    private static final String NE_QI_DISTRICT_NAME = "neqidistrictname";
    private static final String NE_QI_BLOCK_CODE = "neqiblockcode";
    private static final String NE_QI_BLOCK_NAME = "neqiblockname";

    /**
     * Public and non-final like the ID keys above. It is read and written by getNewUpdate and
     * setNewUpdate.
     */
    public static String NEW_UPDATE = "new_update";
    private static final String USER_TYPE = "usertype";
    /**
     * Public, so callers may also read the same store directly. Writes made that way do not go
     * through this class's editor.
     */
    public SharedPreferences sharedPreferences;
    /**
     * Created once in the constructor and reused by every setter. Each setter calls commit right
     * after its put, so no change stays pending between calls.
     */
    private SharedPreferences.Editor editor;
    private Context context;
    /**
     * Filled only by currentMonth during construction. They hold plain numbers as text, with the
     * month not zero-padded.
     */
    private String currentYear, month;

    /**
     * Order matters here. sharedPreferences must be assigned before edit() is called on it, and
     * currentMonth must run before any getMonth or getYear call; otherwise those getters would
     * fall back to null when no value is stored.
     */
    public SharedPreferencesUtility(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app's own user ID.
        sharedPreferences = context.getSharedPreferences(MY_PREFS,
                Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        LayoutInflater flater;
        flater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        currentMonth();
    }

    /**
     * Reads the clock in the device's default time zone. It stores the year and the 1-based month
     * as strings for use as defaults. The values are not refreshed later, so an instance kept
     * across a month change still offers the old month.
     */
    private void currentMonth() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        currentYear = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so one is added. For example, a date in March gives 2,
        // stored as "3". December gives 11, stored as "12".
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Returns false until setIsLogin has stored a value.
     */
    public boolean getIsLogin() {
        return sharedPreferences.getBoolean(IS_LOGIN, false);
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException before
     * anything is written.
     */
    public void setIsLogin(Boolean value) {
        editor.putBoolean(IS_LOGIN, value);
        // commit writes synchronously on the calling thread before returning. A get made right
        // after, through any instance, sees the new value. Every setter below follows this same
        // put-then-commit pattern.
        editor.commit();
    }

    /**
     * The empty default means a stored "" cannot be told apart from a key that was never set. The
     * same holds for every getter that defaults to "".
     */
    public String getUserType() {
        return sharedPreferences.getString(USER_TYPE, "");
    }

    /**
     * Passing null to putString removes the key, so the matching getter then returns its default.
     * This applies to every string setter in this class.
     */
    public void setUserType(String value) {
        editor.putString(USER_TYPE, value);
        editor.commit();
    }

    /**
     * Facility name and code are independent entries, and setting one does not update the other.
     */
    public String getFacilityName() {
        return sharedPreferences.getString(FACILITY_NAME, "");
    }

    public void setFacilityName(String value) {
        editor.putString(FACILITY_NAME, value);
        editor.commit();
    }

    public String getFacilityCode() {
        return sharedPreferences.getString(FACILITY_CODE, "");
    }

    public void setFacilityCode(String value) {
        editor.putString(FACILITY_CODE, value);
        editor.commit();
    }

    /**
     * TYPE_OF_LEVEL and LEVEL_OF_FACILITY are separate keys with their own accessors, even though
     * their names are alike.
     */
    public String getTypeOfLevel() {
        return sharedPreferences.getString(TYPE_OF_LEVEL, "");
    }

    public void setTypeOfLevel(String value) {
        editor.putString(TYPE_OF_LEVEL, value);
        editor.commit();
    }

    public String getLevelOfFacility() {
        return sharedPreferences.getString(LEVEL_OF_FACILITY, "");
    }

    public void setLevelOfFacility(String value) {
        editor.putString(LEVEL_OF_FACILITY, value);
        editor.commit();
    }

    public String getTypeOfFacility() {
        return sharedPreferences.getString(TYPE_OF_FACILITY, "");
    }

    public void setTypeOfFacility(String value) {
        editor.putString(TYPE_OF_FACILITY, value);
        editor.commit();
    }
    /**
     * The "rb" variant is a separate entry from TYPE_OF_FACILITY and is stored and read
     * independently.
     */
    public String getTypeOfFacilityRb() {
        return sharedPreferences.getString(TYPE_OF_FACILITY_RB, "");
    }

    public void setTypeOfFacilityRb(String value) {
        editor.putString(TYPE_OF_FACILITY_RB, value);
        editor.commit();
    }

    /**
     * From here through the labour and outcome figures, values are stored as strings exactly as
     * given, with no parsing or range check. A caller that needs a number must convert the text
     * and must handle the "" default.
     */
    public String getAncCheckup() {
        return sharedPreferences.getString(ANC_CHECKUP, "");
    }

    public void setAncCheckup(String value) {
        editor.putString(ANC_CHECKUP, value);
        editor.commit();
    }

    /**
     * The pregnant-woman measurement entries below each hold one string and have no link to one
     * another in storage.
     */
    public String getPwWeight() {
        return sharedPreferences.getString(PW_WEIGHT, "");
    }

    public void setPwWeight(String value) {
        editor.putString(PW_WEIGHT, value);
        editor.commit();
    }

    public String getPwBp() {
        return sharedPreferences.getString(PW_BP, "");
    }

    public void setPwBp(String value) {
        editor.putString(PW_BP, value);
        editor.commit();
    }

    public String getPwPerAbdomen() {
        return sharedPreferences.getString(PW_PER_ABDOMEN, "");
    }

    public void setPwPerAbdomen(String value) {
        editor.putString(PW_PER_ABDOMEN, value);
        editor.commit();
    }

    public String getPwHb() {
        return sharedPreferences.getString(PW_HB, "");
    }

    public void setPwHb(String value) {
        editor.putString(PW_HB, value);
        editor.commit();
    }

    public String getPwBloodGroup() {
        return sharedPreferences.getString(PW_BLOOD_GROUP, "");
    }

    public void setPwBloodGroup(String value) {
        editor.putString(PW_BLOOD_GROUP, value);
        editor.commit();
    }

    public String getPwUrineAlbumin() {
        return sharedPreferences.getString(PW_URINE_ALBUMIN, "");
    }

    public void setPwUrineAlbumin(String value) {
        editor.putString(PW_URINE_ALBUMIN, value);
        editor.commit();
    }

    /**
     * Each HRP entry below is an independent string key with an empty default, and nothing here
     * combines or totals them.
     */
    public String getHrpBh() {
        return sharedPreferences.getString(HRP_BH, "");
    }

    public void setHrpBh(String value) {
        editor.putString(HRP_BH, value);
        editor.commit();
    }


    public String getHrpHypertension() {
        return sharedPreferences.getString(HRP_HYPERTENSION, "");
    }

    public void setHrpHypertension(
            String value) {
        editor.putString(HRP_HYPERTENSION, value);
        editor.commit();
    }

    public String getHrpHypertensionG() {
        return sharedPreferences.getString(HRP_HYPERTENSION_G, "");
    }

    public void setHrpHypertensionG(
            String value) {
        editor.putString(HRP_HYPERTENSION_G, value);
        editor.commit();
    }

    public String getHrpGrandMultipara() {
        return sharedPreferences.getString(HRP_GRAND_MULTIPARA, "");
    }

    public void setHrpGrandMultipara(
            String value) {
        editor.putString(HRP_GRAND_MULTIPARA, value);
        editor.commit();
    }

    public String getHrpElderlyprimi() {
        return sharedPreferences.getString(HRP_ELDERLYPRIMI, "");
    }

    public void setHrpElderlyprimi(
            String value) {
        editor.putString(HRP_ELDERLYPRIMI, value);
        editor.commit();
    }

    public String getHrpDiabetics() {
        return sharedPreferences.getString(HRP_DIABETICS, "");
    }

    public void setHrpDiabetics(
            String value) {
        editor.putString(HRP_DIABETICS, value);
        editor.commit();
    }

    public String getHrpPreviousHistory() {
        return sharedPreferences.getString(HRP_PREVIOUS_HISTORY, "");
    }

    public void setHrpPreviousHistory(
            String value) {
        editor.putString(HRP_PREVIOUS_HISTORY, value);
        editor.commit();
    }

    public String getHrpBreech() {
        return sharedPreferences.getString(HRP_BREECH, "");
    }

    public void setHrpBreech(String value) {
        editor.putString(HRP_BREECH, value);
        editor.commit();
    }

    public String getHrpAnyother() {
        return sharedPreferences.getString(HRP_ANYOTHER, "");
    }

    public void setHrpAnyother(String value) {
        editor.putString(HRP_ANYOTHER, value);
        editor.commit();
    }

    /**
     * The in-labour keys below and the not-in-labour keys further on are disjoint, so updating one
     * group leaves the other unchanged.
     */
    public String getInLabour() {
        return sharedPreferences.getString(IN_LABOUR, "");
    }

    public void setInLabour(String value) {
        editor.putString(IN_LABOUR, value);
        editor.commit();
    }

    public String getInLabourSc() {
        return sharedPreferences.getString(IN_LABOUR_SC, "");
    }

    public void setInLabourSc(String value) {
        editor.putString(IN_LABOUR_SC, value);
        editor.commit();
    }

    public String getInLabourPhc() {
        return sharedPreferences.getString(IN_LABOUR_PHC, "");
    }

    public void setInLabourPhc(String value) {
        editor.putString(IN_LABOUR_PHC, value);
        editor.commit();
    }

    public String getInLabourChc() {
        return sharedPreferences.getString(IN_LABOUR_CHC, "");
    }

    public void setInLabourChc(String value) {
        editor.putString(IN_LABOUR_CHC, value);
        editor.commit();
    }

    public String getInLabourPrivate() {
        return sharedPreferences.getString(IN_LABOUR_PRIVATE, "");
    }

    public void setInLabourPrivate(String value) {
        editor.putString(IN_LABOUR_PRIVATE, value);
        editor.commit();
    }

    public String getInLabourOtherPublicHospital() {
        return sharedPreferences.getString(IN_LABOUR_OTHER_PUBLIC_HOSPITAL, "");
    }

    public void setInLabourOtherPublicHospital(String value) {
        editor.putString(IN_LABOUR_OTHER_PUBLIC_HOSPITAL, value);
        editor.commit();
    }

    public String getInLabourAdmitted() {
        return sharedPreferences.getString(IN_LABOUR_ADMITTED, "");
    }

    public void setInLabourAdmitted(String value) {
        editor.putString(IN_LABOUR_ADMITTED, value);
        editor.commit();
    }

    /**
     * Every getter in this group defaults to "" like the in-labour group.
     */
    public String getNotInLabour() {
        return sharedPreferences.getString(NOT_IN_LABOUR, "");
    }

    public void setNotInLabour(String value) {
        editor.putString(NOT_IN_LABOUR, value);
        editor.commit();
    }

    public String getNotInLabourSc() {
        return sharedPreferences.getString(NOT_IN_LABOUR_SC, "");
    }

    public void setNotInLabourSc(String value) {
        editor.putString(NOT_IN_LABOUR_SC, value);
        editor.commit();
    }

    /**
     * The method name's spelling matches the constant, and it reads the key with the double
     * underscore.
     */
    public String getNotInLbourPhc() {
        return sharedPreferences.getString(NOT_IN_LBOUR_PHC, "");
    }

    public void setNotInLbourPhc(String value) {
        editor.putString(NOT_IN_LBOUR_PHC, value);
        editor.commit();
    }

    public String getNotInLabourChc() {
        return sharedPreferences.getString(NOT_IN_LABOUR_CHC, "");
    }

    public void setNotInLabourChc(String value) {
        editor.putString(NOT_IN_LABOUR_CHC, value);
        editor.commit();
    }

    public String getNotInLabourPrivate() {
        return sharedPreferences.getString(NOT_IN_LABOUR_PRIVATE, "");
    }

    public void setNotInLabourPrivate(String value) {
        editor.putString(NOT_IN_LABOUR_PRIVATE, value);
        editor.commit();
    }

    public String getNotInLabourOtherPublicHospital() {
        return sharedPreferences.getString(NOT_IN_LABOUR_OTHER_PUBLIC_HOSPITAL, "");
    }

    public void setNotInLabourOtherPublicHospital(String value) {
        editor.putString(NOT_IN_LABOUR_OTHER_PUBLIC_HOSPITAL, value);
        editor.commit();
    }

    public String getNotInLabourAdmitted() {
        return sharedPreferences.getString(NOT_IN_LABOUR_ADMITTED, "");
    }

    public void setNotInLabourAdmitted(String value) {
        editor.putString(NOT_IN_LABOUR_ADMITTED, value);
        editor.commit();
    }

    public String getCaseSheetField() {
        return sharedPreferences.getString(CASE_SHEET_FIELD, "");
    }

    public void setCaseSheetField(String value) {
        editor.putString(CASE_SHEET_FIELD, value);
        editor.commit();
    }

    /**
     * Reads the entry stored under the "complication_case_sheet" key.
     */
    public String getCompleteCaseSheet() {
        return sharedPreferences.getString(COMPLETE_CASE_SHEET, "");
    }

    public void setCompleteCaseSheet(String value) {
        editor.putString(COMPLETE_CASE_SHEET, value);
        editor.commit();
    }

    public String getCompleteCaseSheetNewborn() {
        return sharedPreferences.getString(COMPLETE_CASE_SHEET_NEWBORN, "");
    }

    public void setCompleteCaseSheetNewborn(String value) {
        editor.putString(COMPLETE_CASE_SHEET_NEWBORN, value);
        editor.commit();
    }

    public String getReferredHigherFacility() {
        return sharedPreferences.getString(REFERRED_HIGHER_FACILITY, "");
    }

    public void setReferredHigherFacility(String value) {
        editor.putString(REFERRED_HIGHER_FACILITY, value);
        editor.commit();
    }

    public String getSentHomeHealthy() {
        return sharedPreferences.getString(SENT_HOME_HEALTHY, "");
    }

    public void setSentHomeHealthy(String value) {
        editor.putString(SENT_HOME_HEALTHY, value);
        editor.commit();
    }

    public String getDeathAtFacility() {
        return sharedPreferences.getString(DEATH_AT_FACILITY, "");
    }

    public void setDeathAtFacility(String value) {
        editor.putString(DEATH_AT_FACILITY, value);
        editor.commit();
    }

    public String getLama() {
        return sharedPreferences.getString(LAMA, "");
    }

    public void setLama(String value) {
        editor.putString(LAMA, value);
        editor.commit();
    }

    /**
     * The total defaults to "" while the procedure counts below default to "0". A caller summing
     * these must handle both defaults.
     */
    public String getTotalDeliveryConducted() {
        return sharedPreferences.getString(TOTAL_DELIVERY_CONDUCTED, "");
    }

    public void setTotalDeliveryConducted(String value) {
        editor.putString(TOTAL_DELIVERY_CONDUCTED, value);
        editor.commit();
    }

    public String getEpisiotomSuture() {
        return sharedPreferences.getString(EPISIOTOM_SUTURE, "");
    }

    public void setEpisiotomSuture(String value) {
        editor.putString(EPISIOTOM_SUTURE, value);
        editor.commit();
    }

    /**
     * Defaults to "0", so a caller can parse the result as an integer even before any value is
     * stored. The same applies to the ventouse, elective and emergency getters.
     */
    public String getOutletForceps() {
        return sharedPreferences.getString(OUTLET_FORCEPS, "0");
    }

    public void setOutletForceps(String value) {
        editor.putString(OUTLET_FORCEPS, value);
        editor.commit();
    }

    public String getVentouse() {
        return sharedPreferences.getString(VENTOUSE, "0");
    }

    public void setVentouse(String value) {
        editor.putString(VENTOUSE, value);
        editor.commit();
    }

    public String getElective() {
        return sharedPreferences.getString(ELECTIVE, "0");
    }

    public void setElective(String value) {
        editor.putString(ELECTIVE, value);
        editor.commit();
    }

    public String getEmergency() {
        return sharedPreferences.getString(EMERGENCY, "0");
    }

    public void setEmergency(String value) {
        editor.putString(EMERGENCY, value);
        editor.commit();
    }

    /**
     * Defaults to "". Integer.parseInt on the unset value would throw NumberFormatException.
     */
    public String getLiveBirth() {
        return sharedPreferences.getString(LIVE_BIRTH, "");
    }

    public void setLiveBirth(String value) {
        editor.putString(LIVE_BIRTH, value);
        editor.commit();
    }

    public String getStillBirthFresh() {
        return sharedPreferences.getString(STILL_BIRTH_FRESH, "");
    }

    public void setStillBirthFresh(String value) {
        editor.putString(STILL_BIRTH_FRESH, value);
        editor.commit();
    }

    public String getStillBirthMacerated() {
        return sharedPreferences.getString(STILL_BIRTH_MACERATED, "");
    }

    public void setStillBirthMacerated(String value) {
        editor.putString(STILL_BIRTH_MACERATED, value);
        editor.commit();
    }

    /**
     * This reads REFERRED_TO_HIGHER_FACILITY, a different entry from getReferredHigherFacility.
     */
    public String getReferredToHigherFacility() {
        return sharedPreferences.getString(REFERRED_TO_HIGHER_FACILITY, "");
    }

    public void setReferredToHigherFacility(String value) {
        editor.putString(REFERRED_TO_HIGHER_FACILITY, value);
        editor.commit();
    }

    /**
     * This reads SEND_HOME_HEALTHY, separate from getSentHomeHealthy.
     */
    public String getSendHomeHealthy() {
        return sharedPreferences.getString(SEND_HOME_HEALTHY, "");
    }

    public void setSendHomeHealthy(String value) {
        editor.putString(SEND_HOME_HEALTHY, value);
        editor.commit();
    }

    /**
     * This reads DEATH_AT_FACILTY, separate from getDeathAtFacility.
     */
    public String getDeathAtFacilty() {
        return sharedPreferences.getString(DEATH_AT_FACILTY, "");
    }

    public void setDeathAtFacilty(String value) {
        editor.putString(DEATH_AT_FACILTY, value);
        editor.commit();
    }

    public String getLamaNeonatal() {
        return sharedPreferences.getString(LAMA_NEONATAL, "");
    }

    public void setLamaNeonatal(String value) {
        editor.putString(LAMA_NEONATAL, value);
        editor.commit();
    }

    /**
     * The blood-related getters all default to "0", so a value can be parsed as a number even when
     * never set.
     */
    public String getBloodBank() {
        return sharedPreferences.getString(BLOOD_BANK, "0");
    }

    public void setBloodBank(String value) {
        editor.putString(BLOOD_BANK, value);
        editor.commit();
    }

    public String getBloodUnit() {
        return sharedPreferences.getString(BLOOD_UNIT, "0");
    }

    public void setBloodUnit(String value) {
        editor.putString(BLOOD_UNIT, value);
        editor.commit();
    }

    public String getTotalBloodTransfusionDone() {
        return sharedPreferences.getString(TOTAL_BLOOD_TRANSFUSION_DONE, "0");
    }

    public void setTotalBloodTransfusionDone(String value) {
        editor.putString(TOTAL_BLOOD_TRANSFUSION_DONE, value);
        editor.commit();
    }

    public String getTotalBloodDoneComponent() {
        return sharedPreferences.getString(TOTAL_BLOOD_DONE_COMPONENT, "0");
    }

    public void setTotalBloodDoneComponent(String value) {
        editor.putString(TOTAL_BLOOD_DONE_COMPONENT, value);
        editor.commit();
    }

    /**
     * A stored value takes precedence. Otherwise it returns the month captured at construction,
     * for example "3" for March, without a leading zero.
     */
    public String getMonth() {
        return sharedPreferences.getString(MONTH, month);
    }

    public void setMonth(String value) {
        editor.putString(MONTH, value);
        editor.commit();
    }

    /**
     * Falls back to the four-digit year captured at construction, for example "2024" style text,
     * when no year has been stored.
     */
    public String getYear() {
        return sharedPreferences.getString(YEAR,currentYear);
    }

    public void setYear(String value) {
        editor.putString(YEAR, value);
        editor.commit();
    }

    /**
     * A plain string entry with an empty default. Nothing here checks or parses its format.
     */
    public String getMfrCodeGet() {
        return sharedPreferences.getString(MFR_CODE_GET, "");
    }

    public void setMfrCodeGet(String value) {
        editor.putString(MFR_CODE_GET, value);
        editor.commit();
    }

    /**
     * District and block names and codes are stored as four independent entries. Keeping each name
     * in step with its code is up to the caller.
     */
    public String getDistrictName() {
        return sharedPreferences.getString(DISTRICT_NAME, "");
    }

    public void setDistrictName(String value) {
        editor.putString(DISTRICT_NAME, value);
        editor.commit();
    }

    public String getDistrictCode() {
        return sharedPreferences.getString(DISTRICT_CODE, "");
    }

    public void setDistrictCode(String value) {
        editor.putString(DISTRICT_CODE, value);
        editor.commit();
    }

    public String getBlockName() {
        return sharedPreferences.getString(BLOCK_NAME, "");
    }

    public void setBlockName(String value) {
        editor.putString(BLOCK_NAME, value);
        editor.commit();
    }

    public String getBlockCode() {
        return sharedPreferences.getString(BLOCK_CODE, "");
    }

    public void setBlockCode(String value) {
        editor.putString(BLOCK_CODE, value);
        editor.commit();
    }

    /**
     * BLOCK_TYPE is stored beside the block name and code but is not tied to them here.
     */
    public String getBlockType() {
        return sharedPreferences.getString(BLOCK_TYPE, "");
    }

    public void setBlockType(String value) {
        editor.putString(BLOCK_TYPE, value);
        editor.commit();
    }

    /**
     * Reads the key "name". Its setter is setNmName, so the getter and setter names do not mirror
     * each other.
     */
    public String getNm_NAME() {
        return sharedPreferences.getString(NM_NAME, "");
    }

    public void setNmName(String value) {
        editor.putString(NM_NAME, value);
        editor.commit();
    }

    public String getNmCode() {
        return sharedPreferences.getString(NM_CODE, "");
    }

    public void setNmCode(String value) {
        editor.putString(NM_CODE, value);
        editor.commit();
    }

    /**
     * Mobile and email are stored as text exactly as given, with no format check here.
     */
    public String getMobile() {
        return sharedPreferences.getString(MOBILE, "");
    }

    public void setMobile(String value) {
        editor.putString(MOBILE, value);
        editor.commit();
    }

    public String getEmail() {
        return sharedPreferences.getString(EMAIL, "");
    }

    public void setEmail(String value) {
        editor.putString(EMAIL, value);
        editor.commit();
    }

    /**
     * Reads the "profilepic" entry, which getUrlPic also reads.
     */
    public String getProfilePic() {
        return sharedPreferences.getString(PROFILE_PIC, "");
    }
    public void setProfilePic(String value) {
        editor.putString(PROFILE_PIC, value);
        editor.commit();
    }

    /**
     * URL_PIC has the same text as PROFILE_PIC, so this returns exactly what getProfilePic
     * returns.
     */
    public String getUrlPic() {
        return sharedPreferences.getString(URL_PIC, "");
    }
    /**
     * Writes under PROFILE_PIC, the same entry setProfilePic writes. Whichever of the two setters
     * runs last determines the value both getters return.
     */
    public void setUrlPic(String value) {editor.putString(PROFILE_PIC, value);
        editor.commit();
    }

    /**
     * USER_NAME ("username") is a different key from NM_NAME ("name"). The two are stored
     * separately.
     */
    public String getUserName() {
        return sharedPreferences.getString(USER_NAME, "");
    }

    public void setUserName(String value) {
        editor.putString(USER_NAME, value);
        editor.commit();
    }

    /**
     * The server time is kept as the raw string it was given. Any parsing into a date or a number
     * happens in the caller.
     */
    public String getServerTime() {
        return sharedPreferences.getString(SERVER_TIME, "");
    }

    public void setServerTime(String value) {
        editor.putString(SERVER_TIME, value);
        editor.commit();
    }

    /**
     * A plain string entry separate from FACILITY_NAME and FACILITY_CODE.
     */
    public String getFacility() {
        return sharedPreferences.getString(FACILITY, "");
    }

    public void setFacility(String value) {
        editor.putString(FACILITY, value);
        editor.commit();
    }

    /**
     * Stored and returned as an unparsed string with an empty default, like the two accessor pairs
     * after it.
     */
    public String getFrurrtc() {
        return sharedPreferences.getString(FRURRTC, "");
    }

    public void setFrurrtc(String value) {
        editor.putString(FRURRTC, value);
        editor.commit();
    }

    public String getDpnondp() {
        return sharedPreferences.getString(DPNONDP, "");
    }

    public void setDpnondp(String value) {
        editor.putString(DPNONDP, value);
        editor.commit();
    }

    public String getBoostFacility() {
        return sharedPreferences.getString(BOOST_FACILITY, "");
    }

    public void setBoostFacility(String value) {
        editor.putString(BOOST_FACILITY, value);
        editor.commit();
    }

    /**
     * Stored as an int. Reading this key with getString, or storing another type under it, would
     * make the other accessor throw ClassCastException.
     */
    public void setUniqueID(int unique_id) {
        editor.putInt(UNIQUE_ID, unique_id);
        editor.commit();
    }

    public int getUniqueID() {
        // 00 is an octal literal equal to 0, so an unset ID reads as 0. Every int getter below
        // uses the same default.
        return sharedPreferences.getInt(UNIQUE_ID, 00);
    }

    /**
     * Only stores and returns the value. Any step that produces the next ID, such as incrementing,
     * is left to callers.
     */
    public void setMFRUniqueID(int id) {
        editor.putInt(MFR_UNIQUE_ID, id);
        editor.commit();
    }

    public int getMFRUniqueID() {
        return sharedPreferences.getInt(MFR_UNIQUE_ID, 00);
    }

    /**
     * The draft ID has its own key, so it advances independently of the MFR ID above.
     */
    public void setMFRDraftUniqueID(int id) {
        editor.putInt(MFR_DRAFT_UNIQUE_ID, id);
        editor.commit();
    }

    public int getMFRDraftUniqueID() {
        return sharedPreferences.getInt(MFR_DRAFT_UNIQUE_ID, 00);
    }

    /**
     * The setter is spelled setVhndUniqueId and the getter getVHNDUniqueID, but both use
     * VHND_UNIQUE_ID.
     */
    public void setVhndUniqueId(int id) {
        editor.putInt(VHND_UNIQUE_ID, id);
        editor.commit();
    }

    /**
     * Returns 0 until setVhndUniqueId has stored a value.
     */
    public int  getVHNDUniqueID() {
        return sharedPreferences.getInt(VHND_UNIQUE_ID, 00);
    }


    /**
     * The NeQi district and block entries are separate keys from DISTRICT_CODE and BLOCK_CODE, so
     * setting one set never changes the other.
     */
    public String getNeQiDistrictCode() {
        return sharedPreferences.getString(NE_QI_DISTRICT_CODE, "");
    }

    public void setNeQiDistrictCode(String value) {
        editor.putString(NE_QI_DISTRICT_CODE, value);
        editor.commit();
    }

    public String getNeQiDistrictName() {
        return sharedPreferences.getString(NE_QI_DISTRICT_NAME, "");
    }

    public void setNeQiDistrictName(String value) {
        editor.putString(NE_QI_DISTRICT_NAME, value);
        editor.commit();
    }

    public String getNeQiBlockCode() {
        return sharedPreferences.getString(NE_QI_BLOCK_CODE, "");
    }

    public void setNeQiBlockCode(String value) {
        editor.putString(NE_QI_BLOCK_CODE, value);
        editor.commit();
    }

    public String getNeQiBlockName() {
        return sharedPreferences.getString(NE_QI_BLOCK_NAME, "");
    }

    public void setNeQiBlockName(String value) {
        editor.putString(NE_QI_BLOCK_NAME, value);
        editor.commit();
    }

    /**
     * Returns the stored string or "" when unset. Any meaning given to particular values is
     * decided by callers.
     */
    public String getNewUpdate() {
        return sharedPreferences.getString(NEW_UPDATE, "");
    }

    /**
     * Like every setter here, this writes immediately through the shared editor, so a following
     * getNewUpdate from any instance sees the new value.
     */
    public void setNewUpdate(String value) {
        editor.putString(NEW_UPDATE, value);
        editor.commit();
    }


}
