/*
 * Holds one report record as a flat set of public String fields. The record is identified by
 * mfr_dfaft_unique_id and placed by month, year and the district, block and facility codes. The
 * remaining fields are counts grouped by the tab comments, plus capture metadata such as start and
 * submit times, location and app version. Every field can be written either directly or through
 * its setter and read either directly or through its getter, and both paths touch the same
 * storage. No method computes, checks or links values, so any totals or cross-field rules must be
 * kept by the callers that fill the record.
 */
package model;

import java.io.Serializable;

/**
 * Implementing Serializable with no declared serialVersionUID means Java derives that id from the
 * class shape. Adding, removing or retyping a field therefore changes the id, and bytes written by
 * the earlier shape stop deserializing. No constructor is declared, so only the implicit no-arg
 * constructor exists, and it leaves every field null. With no equals or hashCode, two instances
 * holding identical values are still unequal, and a HashSet keeps both.
 */
public class MFRDroftModel  implements Serializable{

    /**
     * These identity and location values are plain text. Codes and names are kept exactly as
     * given, including any leading zeros or spacing, and are never parsed. Every field in the
     * class starts as null and stays null until assigned, so a reader cannot tell "not entered"
     * from "never set". Several fields are declared on one line, so changing the type of any one
     * of them means splitting the declaration.
     */
    public String mfr_dfaft_unique_id,month, year, distcode, blockcode,facilityname, facilitycode,nmname, nmcode, leveltype, facilitylevel , facilitytype;
//    ANc Tab
    public  String pw_visited_ANC, pw_ANC_examine_uterineAlbumin, pw_ANC_examine_weight, pw_ANC_examine_BP, pw_ANC_examine_perAbdomen, pw_ANC_examine_HB, pw_ANC_examine_bloodgroup;
//    High risk  Tab

    public  String HRP_HB, HRP_hypertension140, HRP_hypertension160, HPR_grandmultipara, HPR_elderlyprimi, HPR_diabetics, HPR_preLSCS, HPR_breech, HPR_anyothers;
//    In Labour Tab

    public  String  inlabour_SC, inlabour_PHC, inlabour_CHC, inlabour_private, inlabour_OPH, inlabour_admitted_facility, notlabour_SC, notlabour_PHC, notlabour_CHC, notlabour_private, notlabour_OPH, notlabour_admitted_facility,inlabour;
    /**
     * This field is declared on its own line but behaves like the labour fields above it. Its
     * getter and setter sit just before the notlabour_SC accessors. The value is stored
     * independently of the per-place notlabour_* fields; no code adds those up into this one.
     */
    public  String notlabour;

    //    PNC HBW
    public  String arrivalPW_higher_facility, arrivalPW_home_healthy,arrivalPW_deaths_facility, arrivalPW_LAMA;


    /**
     * The delivery counts are independent strings. If normaldelivery_total_conducted holds "10"
     * while the assisted and caesarean fields hold other numbers, nothing compares them. The same
     * applies to outcomedel_live_birth against the two still-birth fields: they are not checked
     * against the delivery totals, so any consistency rule lives with whoever fills or reads the
     * record.
     */
    public  String CCSF_normal, CCSF_maternal, CCSF_newborn, normaldelivery_total_conducted, assisteddel_total_conducted_Episiotom, assisteddel_total_conducted_Outlet, assisteddel_total_conducted_ventouse, c_sec_conducted_elective, c_sec_conducted_emergency, outcomedel_live_birth, outcomedel_still_birth_fresh, outcomedel_still_birth_macreated;

    //Neo
    public  String neonatal_higher_facility, neonatal_home_healthy, neonatal_deaths_facility, neonatal_LAMA;

    /**
     * Each condition prefix here (prolab, OL, PIH, MPE, SPE, APH) repeats the same six suffixes:
     * after_discharge, LAMA, died_facility, survive, died and status_unknown. That gives 36 fields
     * on this line. Adding a condition means adding all six fields and their twelve accessors by
     * hand, because nothing iterates over the set.
     */
    public  String prolab_after_discharge, prolab_LAMA, prolab_died_facility, prolab_survive, prolab_died, prolab_status_unknown, OL_after_discharge, OL_LAMA, OL_died_facility, OL_survive, OL_died, OL_status_unknown, PIH_after_discharge, PIH_LAMA, PIH_died_facility, PIH_survive, PIH_died, PIH_status_unknown, MPE_after_discharge, MPE_LAMA, MPE_died_facility, MPE_survive, MPE_died, MPE_status_unknown, SPE_after_discharge, SPE_LAMA, SPE_died_facility, SPE_survive, SPE_died, SPE_status_unknown,APH_after_discharge, APH_LAMA, APH_died_facility, APH_survive, APH_died, APH_status_unknown;

    /**
     * The hour12 and hour18 groups follow the same six-suffix pattern as the conditions above,
     * giving twelve fields. Their accessors appear in the file before the PIH ones, even though
     * PIH is declared earlier.
     */
    public String hour12_after_discharge, hour12_LAMA, hour12_died_facility, hour12_survive, hour12_died, hour12_status_unknown, hour18_after_discharge, hour18_LAMA, hour18_died_facility, hour18_survive, hour18_died, hour18_status_unknown;

    /**
     * The sepsis group uses the same six suffixes. Like every count here, it is stored as text
     * with no numeric check, so a value such as "abc" is kept and returned unchanged.
     */
    public String sepsis_after_discharge, sepsis_LAMA, sepsis_died_facility, sepsis_survive, sepsis_died, sepsis_status_unknown;


    /**
     * The PL_withwithout prefix is used exactly as written in the field names and accessor names.
     * Searching for a shorter form will miss these six fields.
     */
    public String PL_withwithout_after_discharge, PL_withwithout_LAMA, PL_withwithout_died_facility, PL_withwithout_survive, PL_withwithout_died, PL_withwithout_status_unknown;

    /**
     * Two six-field groups share the pr prefix and are told apart only by withfever and
     * withoutfever. That gives twelve fields, each with its own getter and setter.
     */
    public String pr_withfever_after_discharge, pr_withfever_LAMA, pr_withfever_died_facility, pr_withfever_survive, pr_withfever_died, pr_withfever_status_unknown, pr_withoutfever_after_discharge, pr_withoutfever_LAMA, pr_withoutfever_died_facility, pr_withoutfever_survive, pr_withoutfever_died, pr_withoutfever_status_unknown;
    //PPH Tab
    public String pph_atonic_after_discharge, pph_atonic_LAMA, pph_atonic_died_facility, pph_atonic_survive, pph_atonic_died, pph_atonic_status_unknown, pph_tear_after_discharge, pph_tear_LAMA, pph_tear_died_facility, pph_tear_survive, pph_tear_died, pph_tear_status_unknown, pph_plasenta_after_discharge, pph_plasenta_LAMA, pph_plasenta_died_facility, pph_plasenta_survive, pph_plasenta_died, pph_plasenta_status_unknown, pph_cause_after_discharge, pph_cause_LAMA, pph_cause_died_facility, pph_cause_survive, pph_cause_died, pph_cause_status_unknown;

    //Anemia Tab
    public String mid_anemia_after_discharge, mid_anemia_LAMA, mid_anemia_died_facility, mid_anemia_survive, mid_anemia_died, mid_anemia_status_unknown, severe_anemia_after_discharge, severe_anemia_LAMA, severe_anemia_died_facility, severe_anemia_survive, severe_anemia_died, severe_anemia_status_unknown, others_after_discharge, others_LAMA, others_died_facility, others_survive, others_died, others_status_unknown;
  //BlooodAvail Tab
    public  String avail_bloodbank, avail_bloodstorage_unit, BSUS_transfusion_done, BSUS_transfusion_maternal;

//    PNC Beftn68to12 tab

    public String pre_birth_mild_discharge, pre_birth_mild_LAMA,pre_birth_mild_died_facility, pre_birth_mild_survive, pre_birth_mild_died, pre_birth_mild_status, pre_birth_moderate_discharge,pre_birth_moderate_LAMA, pre_birth_moderate_died_facility, pre_birth_moderate_survive, pre_birth_moderate_died, pre_birth_moderate_status, pre_birth_serve_discharge, pre_birth_serve_LAMA, pre_birth_serve_died_facility, pre_birth_serve_survive, pre_birth_serve_died, pre_birth_serve_status;

    //PNC 6-48 hr

    public  String lbw1800_discharge, lbw1800_LAMA,lbw1800_died_facility, lbw1800_survive, lbw1800_died, lbw1800_status, lbw2800_discharge,lbw2800_LAMA, lbw2800_died_facility, lbw2800_survive, lbw2800_died, lbw2800_status;

    //PNC Asphxia tab
    public String asphyxia_discharge, asphyxia_LAMA,asphyxia_died_facility, asphyxia_survive, asphyxia_died, asphyxia_status;

    //PNC Infection Tab

    public String infection_discharge, infection_LAMA,infection_died_facility, infection_survive, infection_died, infection_status;

    //PNC Birth anomalies Tab

    public  String birth_anomalies_discharge, birth_anomalies_LAMA,birth_anomalies_died_facility, birth_anomalies_survive, birth_anomalies_died, birth_anomalies_status;

    //PNC Others Tab
    public String newborn_comp_others_discharge, newborn_comp_others_LAMA,newborn_comp_others_died_facility, newborn_comp_others_survive, newborn_comp_others_died, newborn_comp_others_status;


    // OPD ipd

    public String total_registration, under_five_registration, emergency_total, emergency_pneumonia, emergency_diarrhoea, emergency_anemia, emergency_fever, emergency_sam, emergency_others, opd_total, opd_pneumonia, opd_diarrhoea, opd_anemia, opd_fever, opd_sam, opd_others, ipd_total, ipd_pneumonia, ipd_diarrhoea, ipd_anemia, ipd_fever, ipd_sam, ipd_others;

    /**
     * The per-condition outcome groups here use four suffixes (discharge, LAMA, died_facility,
     * referredout), unlike the six used in the maternal tabs. The totals and others groups name
     * the same outcomes differently, for example total_lama, others_lamas and
     * others_send_home_healthy. The others_* names here do not clash with the anemia-tab
     * others_after_discharge family, but are easy to confuse with it. date_time_str closes this
     * declaration even though it is not a count.
     */
    public  String total_send_home_healthy, total_lama, total_total_died_at_facility, total_referred_out, pneumonia_discharge, pneumonia_LAMA, pneumonia_died_facility, pneumonia_referredout, diarrhoea_discharge, diarrhoea_LAMA, diarrhoea_died_facility, diarrhoea_referredout, anemia_discharge, anemia_LAMA, anemia_died_facility, anemia_referredout, fever_discharge, fever_LAMA, fever_died_facility, fever_referredout, sam_discharge, sam_LAMA, sam_died_facility, sam_referredout, others_send_home_healthy, others_lamas, others_died_at_facility, others_referred_out, date_time_str;


    /**
     * startTime is stored as text, so ordering two records by it is lexicographic: "9:05" sorts
     * after "10:00" because '9' is greater than '1'. Any time arithmetic needs parsing outside
     * this class.
     */
    public String startTime;
    /**
     * The position is a single string rather than separate numbers. No code here splits or
     * validates it, so callers must agree on its layout.
     */
    public String latlong;
    /**
     * boostfacility is text like every other field. No code here reads it or derives anything from
     * it.
     */
    public String boostfacility;
    /**
     * submitTime, like startTime, is unparsed text, so the class does not enforce that submission
     * comes after start.
     */
    public String submitTime;
    /**
     * appversion is stored with the record, so a reader can tell which client produced a given
     * instance. Comparing versions as strings has the same lexicographic limits as the times.
     */
    public String appversion;

    /**
     * The getter returns the field reference as stored, which is null if nothing was set. Strings
     * are immutable, so a caller holding the result cannot change the record through it.
     */
    public String getMfr_dfaft_unique_id() {
        return mfr_dfaft_unique_id;
    }

    /**
     * The setter overwrites without validation and accepts null. Assigning the public field
     * directly has exactly the same effect, so nothing can intercept a write.
     */
    public void setMfr_dfaft_unique_id(String mfr_dfaft_unique_id) {
        this.mfr_dfaft_unique_id = mfr_dfaft_unique_id;
    }

    /**
     * month is text, so sorting by it is lexicographic: "10" sorts before "9". Convert to a number
     * before comparing or sorting.
     */
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * year is unparsed text as well. A numeric check or range check, if needed, must be done by
     * the caller.
     */
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * distcode and blockcode are separate strings. No code ties a block to its district, so a
     * mismatched pair is stored as given.
     */
    public String getDistcode() {
        return distcode;
    }

    public void setDistcode(String distcode) {
        this.distcode = distcode;
    }

    public String getBlockcode() {
        return blockcode;
    }

    public void setBlockcode(String blockcode) {
        this.blockcode = blockcode;
    }

    public String getFacilityname() {
        return facilityname;
    }

    public void setFacilityname(String facilityname) {
        this.facilityname = facilityname;
    }

    /**
     * facilitycode and facilityname are stored independently. Updating one leaves the other
     * unchanged.
     */
    public String getFacilitycode() {
        return facilitycode;
    }

    public void setFacilitycode(String facilitycode) {
        this.facilitycode = facilitycode;
    }

    public String getNmname() {
        return nmname;
    }

    public void setNmname(String nmname) {
        this.nmname = nmname;
    }

    public String getNmcode() {
        return nmcode;
    }

    public void setNmcode(String nmcode) {
        this.nmcode = nmcode;
    }

    public String getLeveltype() {
        return leveltype;
    }

    public void setLeveltype(String leveltype) {
        this.leveltype = leveltype;
    }

    /**
     * facilitylevel, leveltype and facilitytype are three independent strings. The class holds no
     * list of allowed values for any of them.
     */
    public String getFacilitylevel() {
        return facilitylevel;
    }

    public void setFacilitylevel(String facilitylevel) {
        this.facilitylevel = facilitylevel;
    }

    public String getFacilitytype() {
        return facilitytype;
    }

    public void setFacilitytype(String facilitytype) {
        this.facilitytype = facilitytype;
    }

    /**
     * The JavaBeans Introspector derives the property name by lowercasing the first letter of what
     * follows "get". Here "Pw_visited_ANC" becomes "pw_visited_ANC", which matches the field name.
     */
    public String getPw_visited_ANC() {
        return pw_visited_ANC;
    }

    public void setPw_visited_ANC(String pw_visited_ANC) {
        this.pw_visited_ANC = pw_visited_ANC;
    }

    public String getPw_ANC_examine_weight() {
        return pw_ANC_examine_weight;
    }

    public void setPw_ANC_examine_weight(String pw_ANC_examine_weight) {
        this.pw_ANC_examine_weight = pw_ANC_examine_weight;
    }

    public String getPw_ANC_examine_BP() {
        return pw_ANC_examine_BP;
    }

    public void setPw_ANC_examine_BP(String pw_ANC_examine_BP) {
        this.pw_ANC_examine_BP = pw_ANC_examine_BP;
    }

    public String getPw_ANC_examine_perAbdomen() {
        return pw_ANC_examine_perAbdomen;
    }

    public void setPw_ANC_examine_perAbdomen(String pw_ANC_examine_perAbdomen) {
        this.pw_ANC_examine_perAbdomen = pw_ANC_examine_perAbdomen;
    }

    public String getPw_ANC_examine_HB() {
        return pw_ANC_examine_HB;
    }

    public void setPw_ANC_examine_HB(String pw_ANC_examine_HB) {
        this.pw_ANC_examine_HB = pw_ANC_examine_HB;
    }

    public String getPw_ANC_examine_bloodgroup() {
        return pw_ANC_examine_bloodgroup;
    }

    public void setPw_ANC_examine_bloodgroup(String pw_ANC_examine_bloodgroup) {
        this.pw_ANC_examine_bloodgroup = pw_ANC_examine_bloodgroup;
    }

    /**
     * The uterineAlbumin accessors come after bloodgroup in the file, although the field is
     * declared first in the ANC group. Locate accessors by name, not by position.
     */
    public String getPw_ANC_examine_uterineAlbumin() {
        return pw_ANC_examine_uterineAlbumin;
    }

    public void setPw_ANC_examine_uterineAlbumin(String pw_ANC_examine_uterineAlbumin) {
        this.pw_ANC_examine_uterineAlbumin = pw_ANC_examine_uterineAlbumin;
    }

    /**
     * Introspector keeps the name unchanged when the first two characters are both uppercase. So
     * getHRP_HB yields the property "HRP_HB", again matching the field.
     */
    public String getHRP_HB() {
        return HRP_HB;
    }

    public void setHRP_HB(String HRP_HB) {
        this.HRP_HB = HRP_HB;
    }

    public String getHRP_hypertension140() {
        return HRP_hypertension140;
    }

    public void setHRP_hypertension140(String HRP_hypertension140) {
        this.HRP_hypertension140 = HRP_hypertension140;
    }

    public String getHRP_hypertension160() {
        return HRP_hypertension160;
    }

    public void setHRP_hypertension160(String HRP_hypertension160) {
        this.HRP_hypertension160 = HRP_hypertension160;
    }

    /**
     * Some high-risk fields start with HRP and others with HPR. Code that selects fields by prefix
     * must include both spellings exactly as written.
     */
    public String getHPR_grandmultipara() {
        return HPR_grandmultipara;
    }

    public void setHPR_grandmultipara(String HPR_grandmultipara) {
        this.HPR_grandmultipara = HPR_grandmultipara;
    }

    public String getHPR_elderlyprimi() {
        return HPR_elderlyprimi;
    }

    public void setHPR_elderlyprimi(String HPR_elderlyprimi) {
        this.HPR_elderlyprimi = HPR_elderlyprimi;
    }

    public String getHPR_diabetics() {
        return HPR_diabetics;
    }

    public void setHPR_diabetics(String HPR_diabetics) {
        this.HPR_diabetics = HPR_diabetics;
    }

    public String getHPR_preLSCS() {
        return HPR_preLSCS;
    }

    public void setHPR_preLSCS(String HPR_preLSCS) {
        this.HPR_preLSCS = HPR_preLSCS;
    }

    public String getHPR_breech() {
        return HPR_breech;
    }

    public void setHPR_breech(String HPR_breech) {
        this.HPR_breech = HPR_breech;
    }

    public String getHPR_anyothers() {
        return HPR_anyothers;
    }

    public void setHPR_anyothers(String HPR_anyothers) {
        this.HPR_anyothers = HPR_anyothers;
    }

    /**
     * inlabour is stored separately from the inlabour_SC through inlabour_admitted_facility
     * breakdown. Setting the parts does not update it, and setting it does not update the parts.
     */
    public String getInlabour() {
        return inlabour;
    }

    public void setInlabour(String inlabour) {
        this.inlabour = inlabour;
    }

    public String getInlabour_SC() {
        return inlabour_SC;
    }

    public void setInlabour_SC(String inlabour_SC) {
        this.inlabour_SC = inlabour_SC;
    }

    public String getInlabour_PHC() {
        return inlabour_PHC;
    }

    public void setInlabour_PHC(String inlabour_PHC) {
        this.inlabour_PHC = inlabour_PHC;
    }

    public String getInlabour_CHC() {
        return inlabour_CHC;
    }

    public void setInlabour_CHC(String inlabour_CHC) {
        this.inlabour_CHC = inlabour_CHC;
    }

    public String getInlabour_private() {
        return inlabour_private;
    }

    public void setInlabour_private(String inlabour_private) {
        this.inlabour_private = inlabour_private;
    }

    public String getInlabour_OPH() {
        return inlabour_OPH;
    }

    public void setInlabour_OPH(String inlabour_OPH) {
        this.inlabour_OPH = inlabour_OPH;
    }

    public String getInlabour_admitted_facility() {
        return inlabour_admitted_facility;
    }

    public void setInlabour_admitted_facility(String inlabour_admitted_facility) {
        this.inlabour_admitted_facility = inlabour_admitted_facility;
    }

    /**
     * notlabour has the same independence from its notlabour_* breakdown as inlabour has from its
     * own parts.
     */
    public String getNotlabour() {
        return notlabour;
    }

    public void setNotlabour(String notlabour) {
        this.notlabour = notlabour;
    }

    public String getNotlabour_SC() {
        return notlabour_SC;
    }

    public void setNotlabour_SC(String notlabour_SC) {
        this.notlabour_SC = notlabour_SC;
    }

    public String getNotlabour_PHC() {
        return notlabour_PHC;
    }

    public void setNotlabour_PHC(String notlabour_PHC) {
        this.notlabour_PHC = notlabour_PHC;
    }

    public String getNotlabour_CHC() {
        return notlabour_CHC;
    }

    public void setNotlabour_CHC(String notlabour_CHC) {
        this.notlabour_CHC = notlabour_CHC;
    }

    public String getNotlabour_private() {
        return notlabour_private;
    }

    public void setNotlabour_private(String notlabour_private) {
        this.notlabour_private = notlabour_private;
    }

    public String getNotlabour_OPH() {
        return notlabour_OPH;
    }

    public void setNotlabour_OPH(String notlabour_OPH) {
        this.notlabour_OPH = notlabour_OPH;
    }

    public String getNotlabour_admitted_facility() {
        return notlabour_admitted_facility;
    }

    public void setNotlabour_admitted_facility(String notlabour_admitted_facility) {
        this.notlabour_admitted_facility = notlabour_admitted_facility;
    }

    /**
     * The three CCSF fields are independent. Any relation between them and the delivery counts is
     * left to callers.
     */
    public String getCCSF_normal() {
        return CCSF_normal;
    }

    public void setCCSF_normal(String CCSF_normal) {
        this.CCSF_normal = CCSF_normal;
    }

    public String getCCSF_maternal() {
        return CCSF_maternal;
    }

    public void setCCSF_maternal(String CCSF_maternal) {
        this.CCSF_maternal = CCSF_maternal;
    }

    public String getCCSF_newborn() {
        return CCSF_newborn;
    }

    public void setCCSF_newborn(String CCSF_newborn) {
        this.CCSF_newborn = CCSF_newborn;
    }

    /**
     * The arrivalPW fields hold four separate outcome counts. Nothing here checks that they add up
     * to any total.
     */
    public String getArrivalPW_higher_facility() {
        return arrivalPW_higher_facility;
    }

    public void setArrivalPW_higher_facility(String arrivalPW_higher_facility) {
        this.arrivalPW_higher_facility = arrivalPW_higher_facility;
    }

    public String getArrivalPW_home_healthy() {
        return arrivalPW_home_healthy;
    }

    public void setArrivalPW_home_healthy(String arrivalPW_home_healthy) {
        this.arrivalPW_home_healthy = arrivalPW_home_healthy;
    }

    public String getArrivalPW_deaths_facility() {
        return arrivalPW_deaths_facility;
    }

    public void setArrivalPW_deaths_facility(String arrivalPW_deaths_facility) {
        this.arrivalPW_deaths_facility = arrivalPW_deaths_facility;
    }

    public String getArrivalPW_LAMA() {
        return arrivalPW_LAMA;
    }

    public void setArrivalPW_LAMA(String arrivalPW_LAMA) {
        this.arrivalPW_LAMA = arrivalPW_LAMA;
    }

    /**
     * The normal-delivery count is stored exactly as given. No method combines it with the
     * assisted or caesarean figures.
     */
    public String getNormaldelivery_total_conducted() {
        return normaldelivery_total_conducted;
    }

    public void setNormaldelivery_total_conducted(String normaldelivery_total_conducted) {
        this.normaldelivery_total_conducted = normaldelivery_total_conducted;
    }

    /**
     * The three assisteddel counts are independent strings. No combined assisted-delivery total is
     * kept anywhere in the class.
     */
    public String getAssisteddel_total_conducted_Episiotom() {
        return assisteddel_total_conducted_Episiotom;
    }

    public void setAssisteddel_total_conducted_Episiotom(String assisteddel_total_conducted_Episiotom) {
        this.assisteddel_total_conducted_Episiotom = assisteddel_total_conducted_Episiotom;
    }

    public String getAssisteddel_total_conducted_Outlet() {
        return assisteddel_total_conducted_Outlet;
    }

    public void setAssisteddel_total_conducted_Outlet(String assisteddel_total_conducted_Outlet) {
        this.assisteddel_total_conducted_Outlet = assisteddel_total_conducted_Outlet;
    }

    public String getAssisteddel_total_conducted_ventouse() {
        return assisteddel_total_conducted_ventouse;
    }

    public void setAssisteddel_total_conducted_ventouse(String assisteddel_total_conducted_ventouse) {
        this.assisteddel_total_conducted_ventouse = assisteddel_total_conducted_ventouse;
    }

    /**
     * For "C_sec_conducted_elective" the second character is not uppercase, so Introspector
     * lowercases the first one. The property becomes "c_sec_conducted_elective", which matches the
     * field.
     */
    public String getC_sec_conducted_elective() {
        return c_sec_conducted_elective;
    }

    public void setC_sec_conducted_elective(String c_sec_conducted_elective) {
        this.c_sec_conducted_elective = c_sec_conducted_elective;
    }

    public String getC_sec_conducted_emergency() {
        return c_sec_conducted_emergency;
    }

    public void setC_sec_conducted_emergency(String c_sec_conducted_emergency) {
        this.c_sec_conducted_emergency = c_sec_conducted_emergency;
    }

    /**
     * The live-birth count and the two still-birth counts are each stored as entered. Their sum is
     * not compared with the delivery totals.
     */
    public String getOutcomedel_live_birth() {
        return outcomedel_live_birth;
    }

    public void setOutcomedel_live_birth(String outcomedel_live_birth) {
        this.outcomedel_live_birth = outcomedel_live_birth;
    }

    public String getOutcomedel_still_birth_fresh() {
        return outcomedel_still_birth_fresh;
    }

    public void setOutcomedel_still_birth_fresh(String outcomedel_still_birth_fresh) {
        this.outcomedel_still_birth_fresh = outcomedel_still_birth_fresh;
    }

    public String getOutcomedel_still_birth_macreated() {
        return outcomedel_still_birth_macreated;
    }

    public void setOutcomedel_still_birth_macreated(String outcomedel_still_birth_macreated) {
        this.outcomedel_still_birth_macreated = outcomedel_still_birth_macreated;
    }

    /**
     * The four neonatal outcome fields follow the same pattern as the arrivalPW ones and are
     * equally unchecked.
     */
    public String getNeonatal_higher_facility() {
        return neonatal_higher_facility;
    }

    public void setNeonatal_higher_facility(String neonatal_higher_facility) {
        this.neonatal_higher_facility = neonatal_higher_facility;
    }

    public String getNeonatal_home_healthy() {
        return neonatal_home_healthy;
    }

    public void setNeonatal_home_healthy(String neonatal_home_healthy) {
        this.neonatal_home_healthy = neonatal_home_healthy;
    }

    public String getNeonatal_deaths_facility() {
        return neonatal_deaths_facility;
    }

    public void setNeonatal_deaths_facility(String neonatal_deaths_facility) {
        this.neonatal_deaths_facility = neonatal_deaths_facility;
    }

    public String getNeonatal_LAMA() {
        return neonatal_LAMA;
    }

    public void setNeonatal_LAMA(String neonatal_LAMA) {
        this.neonatal_LAMA = neonatal_LAMA;
    }

    /**
     * These time and metadata accessors sit between the neonatal and prolab groups, away from
     * their declarations near the end of the field list.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLatlong() {
        return latlong;
    }

    public void setLatlong(String latlong) {
        this.latlong = latlong;
    }

    /**
     * The getter returns the boostfacility text as set, or null if it was never assigned.
     */
    public String getBoostfacility() {
        return boostfacility;
    }

    public void setBoostfacility(String boostfacility) {
        this.boostfacility = boostfacility;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    /**
     * appversion is returned as stored. The class keeps no default version.
     */
    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    /**
     * The prolab accessors begin a long run of six-accessor-pair blocks, one block per condition,
     * each following the six-suffix field pattern.
     */
    public String getProlab_after_discharge() {
        return prolab_after_discharge;
    }

    public void setProlab_after_discharge(String prolab_after_discharge) {
        this.prolab_after_discharge = prolab_after_discharge;
    }

    public String getProlab_LAMA() {
        return prolab_LAMA;
    }

    public void setProlab_LAMA(String prolab_LAMA) {
        this.prolab_LAMA = prolab_LAMA;
    }

    public String getProlab_died_facility() {
        return prolab_died_facility;
    }

    public void setProlab_died_facility(String prolab_died_facility) {
        this.prolab_died_facility = prolab_died_facility;
    }

    public String getProlab_survive() {
        return prolab_survive;
    }

    public void setProlab_survive(String prolab_survive) {
        this.prolab_survive = prolab_survive;
    }

    public String getProlab_died() {
        return prolab_died;
    }

    public void setProlab_died(String prolab_died) {
        this.prolab_died = prolab_died;
    }

    public String getProlab_status_unknown() {
        return prolab_status_unknown;
    }

    public void setProlab_status_unknown(String prolab_status_unknown) {
        this.prolab_status_unknown = prolab_status_unknown;
    }

    /**
     * Introspector keeps "OL_after_discharge" unchanged because its first two letters are
     * uppercase, so bean-based mapping uses the field's exact name.
     */
    public String getOL_after_discharge() {
        return OL_after_discharge;
    }

    public void setOL_after_discharge(String OL_after_discharge) {
        this.OL_after_discharge = OL_after_discharge;
    }

    public String getOL_LAMA() {
        return OL_LAMA;
    }

    public void setOL_LAMA(String OL_LAMA) {
        this.OL_LAMA = OL_LAMA;
    }

    public String getOL_died_facility() {
        return OL_died_facility;
    }

    public void setOL_died_facility(String OL_died_facility) {
        this.OL_died_facility = OL_died_facility;
    }

    public String getOL_survive() {
        return OL_survive;
    }

    public void setOL_survive(String OL_survive) {
        this.OL_survive = OL_survive;
    }

    public String getOL_died() {
        return OL_died;
    }

    public void setOL_died(String OL_died) {
        this.OL_died = OL_died;
    }

    public String getOL_status_unknown() {
        return OL_status_unknown;
    }

    public void setOL_status_unknown(String OL_status_unknown) {
        this.OL_status_unknown = OL_status_unknown;
    }

    /**
     * The hour12 and hour18 accessors appear before the PIH ones. Their order in the file does not
     * follow the declaration order.
     */
    public String getHour12_after_discharge() {
        return hour12_after_discharge;
    }

    public void setHour12_after_discharge(String hour12_after_discharge) {
        this.hour12_after_discharge = hour12_after_discharge;
    }

    public String getHour12_LAMA() {
        return hour12_LAMA;
    }

    public void setHour12_LAMA(String hour12_LAMA) {
        this.hour12_LAMA = hour12_LAMA;
    }

    public String getHour12_died_facility() {
        return hour12_died_facility;
    }

    public void setHour12_died_facility(String hour12_died_facility) {
        this.hour12_died_facility = hour12_died_facility;
    }

    public String getHour12_survive() {
        return hour12_survive;
    }

    public void setHour12_survive(String hour12_survive) {
        this.hour12_survive = hour12_survive;
    }

    public String getHour12_died() {
        return hour12_died;
    }

    public void setHour12_died(String hour12_died) {
        this.hour12_died = hour12_died;
    }

    public String getHour12_status_unknown() {
        return hour12_status_unknown;
    }

    public void setHour12_status_unknown(String hour12_status_unknown) {
        this.hour12_status_unknown = hour12_status_unknown;
    }

    public String getHour18_after_discharge() {
        return hour18_after_discharge;
    }

    public void setHour18_after_discharge(String hour18_after_discharge) {
        this.hour18_after_discharge = hour18_after_discharge;
    }

    public String getHour18_LAMA() {
        return hour18_LAMA;
    }

    public void setHour18_LAMA(String hour18_LAMA) {
        this.hour18_LAMA = hour18_LAMA;
    }

    public String getHour18_died_facility() {
        return hour18_died_facility;
    }

    public void setHour18_died_facility(String hour18_died_facility) {
        this.hour18_died_facility = hour18_died_facility;
    }

    public String getHour18_survive() {
        return hour18_survive;
    }

    public void setHour18_survive(String hour18_survive) {
        this.hour18_survive = hour18_survive;
    }

    public String getHour18_died() {
        return hour18_died;
    }

    public void setHour18_died(String hour18_died) {
        this.hour18_died = hour18_died;
    }

    public String getHour18_status_unknown() {
        return hour18_status_unknown;
    }

    public void setHour18_status_unknown(String hour18_status_unknown) {
        this.hour18_status_unknown = hour18_status_unknown;
    }

    /**
     * The PIH, MPE, SPE and APH accessor blocks follow one another in declaration order.
     */
    public String getPIH_after_discharge() {
        return PIH_after_discharge;
    }

    public void setPIH_after_discharge(String PIH_after_discharge) {
        this.PIH_after_discharge = PIH_after_discharge;
    }

    public String getPIH_LAMA() {
        return PIH_LAMA;
    }

    public void setPIH_LAMA(String PIH_LAMA) {
        this.PIH_LAMA = PIH_LAMA;
    }

    public String getPIH_died_facility() {
        return PIH_died_facility;
    }

    public void setPIH_died_facility(String PIH_died_facility) {
        this.PIH_died_facility = PIH_died_facility;
    }

    public String getPIH_survive() {
        return PIH_survive;
    }

    public void setPIH_survive(String PIH_survive) {
        this.PIH_survive = PIH_survive;
    }

    public String getPIH_died() {
        return PIH_died;
    }

    public void setPIH_died(String PIH_died) {
        this.PIH_died = PIH_died;
    }

    public String getPIH_status_unknown() {
        return PIH_status_unknown;
    }

    public void setPIH_status_unknown(String PIH_status_unknown) {
        this.PIH_status_unknown = PIH_status_unknown;
    }

    public String getMPE_after_discharge() {
        return MPE_after_discharge;
    }

    public void setMPE_after_discharge(String MPE_after_discharge) {
        this.MPE_after_discharge = MPE_after_discharge;
    }

    public String getMPE_LAMA() {
        return MPE_LAMA;
    }

    public void setMPE_LAMA(String MPE_LAMA) {
        this.MPE_LAMA = MPE_LAMA;
    }

    public String getMPE_died_facility() {
        return MPE_died_facility;
    }

    public void setMPE_died_facility(String MPE_died_facility) {
        this.MPE_died_facility = MPE_died_facility;
    }

    public String getMPE_survive() {
        return MPE_survive;
    }

    public void setMPE_survive(String MPE_survive) {
        this.MPE_survive = MPE_survive;
    }

    public String getMPE_died() {
        return MPE_died;
    }

    public void setMPE_died(String MPE_died) {
        this.MPE_died = MPE_died;
    }

    public String getMPE_status_unknown() {
        return MPE_status_unknown;
    }

    public void setMPE_status_unknown(String MPE_status_unknown) {
        this.MPE_status_unknown = MPE_status_unknown;
    }

    public String getSPE_after_discharge() {
        return SPE_after_discharge;
    }

    public void setSPE_after_discharge(String SPE_after_discharge) {
        this.SPE_after_discharge = SPE_after_discharge;
    }

    public String getSPE_LAMA() {
        return SPE_LAMA;
    }

    public void setSPE_LAMA(String SPE_LAMA) {
        this.SPE_LAMA = SPE_LAMA;
    }

    public String getSPE_died_facility() {
        return SPE_died_facility;
    }

    public void setSPE_died_facility(String SPE_died_facility) {
        this.SPE_died_facility = SPE_died_facility;
    }

    public String getSPE_survive() {
        return SPE_survive;
    }

    public void setSPE_survive(String SPE_survive) {
        this.SPE_survive = SPE_survive;
    }

    public String getSPE_died() {
        return SPE_died;
    }

    public void setSPE_died(String SPE_died) {
        this.SPE_died = SPE_died;
    }

    public String getSPE_status_unknown() {
        return SPE_status_unknown;
    }

    public void setSPE_status_unknown(String SPE_status_unknown) {
        this.SPE_status_unknown = SPE_status_unknown;
    }

    public String getAPH_after_discharge() {
        return APH_after_discharge;
    }

    public void setAPH_after_discharge(String APH_after_discharge) {
        this.APH_after_discharge = APH_after_discharge;
    }

    public String getAPH_LAMA() {
        return APH_LAMA;
    }

    public void setAPH_LAMA(String APH_LAMA) {
        this.APH_LAMA = APH_LAMA;
    }

    public String getAPH_died_facility() {
        return APH_died_facility;
    }

    public void setAPH_died_facility(String APH_died_facility) {
        this.APH_died_facility = APH_died_facility;
    }

    public String getAPH_survive() {
        return APH_survive;
    }

    public void setAPH_survive(String APH_survive) {
        this.APH_survive = APH_survive;
    }

    public String getAPH_died() {
        return APH_died;
    }

    public void setAPH_died(String APH_died) {
        this.APH_died = APH_died;
    }

    public String getAPH_status_unknown() {
        return APH_status_unknown;
    }

    public void setAPH_status_unknown(String APH_status_unknown) {
        this.APH_status_unknown = APH_status_unknown;
    }

    /**
     * Each sepsis accessor returns or replaces one independent string. The six outcomes are not
     * checked against one another.
     */
    public String getSepsis_after_discharge() {
        return sepsis_after_discharge;
    }

    public void setSepsis_after_discharge(String sepsis_after_discharge) {
        this.sepsis_after_discharge = sepsis_after_discharge;
    }

    public String getSepsis_LAMA() {
        return sepsis_LAMA;
    }

    public void setSepsis_LAMA(String sepsis_LAMA) {
        this.sepsis_LAMA = sepsis_LAMA;
    }

    public String getSepsis_died_facility() {
        return sepsis_died_facility;
    }

    public void setSepsis_died_facility(String sepsis_died_facility) {
        this.sepsis_died_facility = sepsis_died_facility;
    }

    public String getSepsis_survive() {
        return sepsis_survive;
    }

    public void setSepsis_survive(String sepsis_survive) {
        this.sepsis_survive = sepsis_survive;
    }

    public String getSepsis_died() {
        return sepsis_died;
    }

    public void setSepsis_died(String sepsis_died) {
        this.sepsis_died = sepsis_died;
    }

    public String getSepsis_status_unknown() {
        return sepsis_status_unknown;
    }

    public void setSepsis_status_unknown(String sepsis_status_unknown) {
        this.sepsis_status_unknown = sepsis_status_unknown;
    }

    /**
     * The PL_withwithout accessors keep the field's mixed-case prefix in their method names.
     */
    public String getPL_withwithout_after_discharge() {
        return PL_withwithout_after_discharge;
    }

    public void setPL_withwithout_after_discharge(String PL_withwithout_after_discharge) {
        this.PL_withwithout_after_discharge = PL_withwithout_after_discharge;
    }

    public String getPL_withwithout_LAMA() {
        return PL_withwithout_LAMA;
    }

    public void setPL_withwithout_LAMA(String PL_withwithout_LAMA) {
        this.PL_withwithout_LAMA = PL_withwithout_LAMA;
    }

    public String getPL_withwithout_died_facility() {
        return PL_withwithout_died_facility;
    }

    public void setPL_withwithout_died_facility(String PL_withwithout_died_facility) {
        this.PL_withwithout_died_facility = PL_withwithout_died_facility;
    }

    public String getPL_withwithout_survive() {
        return PL_withwithout_survive;
    }

    public void setPL_withwithout_survive(String PL_withwithout_survive) {
        this.PL_withwithout_survive = PL_withwithout_survive;
    }

    public String getPL_withwithout_died() {
        return PL_withwithout_died;
    }

    public void setPL_withwithout_died(String PL_withwithout_died) {
        this.PL_withwithout_died = PL_withwithout_died;
    }

    public String getPL_withwithout_status_unknown() {
        return PL_withwithout_status_unknown;
    }

    public void setPL_withwithout_status_unknown(String PL_withwithout_status_unknown) {
        this.PL_withwithout_status_unknown = PL_withwithout_status_unknown;
    }

    /**
     * The withfever block and the withoutfever block each provide six getter and setter pairs.
     */
    public String getPr_withfever_after_discharge() {
        return pr_withfever_after_discharge;
    }

    public void setPr_withfever_after_discharge(String pr_withfever_after_discharge) {
        this.pr_withfever_after_discharge = pr_withfever_after_discharge;
    }

    public String getPr_withfever_LAMA() {
        return pr_withfever_LAMA;
    }

    public void setPr_withfever_LAMA(String pr_withfever_LAMA) {
        this.pr_withfever_LAMA = pr_withfever_LAMA;
    }

    public String getPr_withfever_died_facility() {
        return pr_withfever_died_facility;
    }

    public void setPr_withfever_died_facility(String pr_withfever_died_facility) {
        this.pr_withfever_died_facility = pr_withfever_died_facility;
    }

    public String getPr_withfever_survive() {
        return pr_withfever_survive;
    }

    public void setPr_withfever_survive(String pr_withfever_survive) {
        this.pr_withfever_survive = pr_withfever_survive;
    }

    public String getPr_withfever_died() {
        return pr_withfever_died;
    }

    public void setPr_withfever_died(String pr_withfever_died) {
        this.pr_withfever_died = pr_withfever_died;
    }

    public String getPr_withfever_status_unknown() {
        return pr_withfever_status_unknown;
    }

    public void setPr_withfever_status_unknown(String pr_withfever_status_unknown) {
        this.pr_withfever_status_unknown = pr_withfever_status_unknown;
    }

    public String getPr_withoutfever_after_discharge() {
        return pr_withoutfever_after_discharge;
    }

    public void setPr_withoutfever_after_discharge(String pr_withoutfever_after_discharge) {
        this.pr_withoutfever_after_discharge = pr_withoutfever_after_discharge;
    }

    public String getPr_withoutfever_LAMA() {
        return pr_withoutfever_LAMA;
    }

    public void setPr_withoutfever_LAMA(String pr_withoutfever_LAMA) {
        this.pr_withoutfever_LAMA = pr_withoutfever_LAMA;
    }

    public String getPr_withoutfever_died_facility() {
        return pr_withoutfever_died_facility;
    }

    public void setPr_withoutfever_died_facility(String pr_withoutfever_died_facility) {
        this.pr_withoutfever_died_facility = pr_withoutfever_died_facility;
    }

    public String getPr_withoutfever_survive() {
        return pr_withoutfever_survive;
    }

    public void setPr_withoutfever_survive(String pr_withoutfever_survive) {
        this.pr_withoutfever_survive = pr_withoutfever_survive;
    }

    public String getPr_withoutfever_died() {
        return pr_withoutfever_died;
    }

    public void setPr_withoutfever_died(String pr_withoutfever_died) {
        this.pr_withoutfever_died = pr_withoutfever_died;
    }

    public String getPr_withoutfever_status_unknown() {
        return pr_withoutfever_status_unknown;
    }

    public void setPr_withoutfever_status_unknown(String pr_withoutfever_status_unknown) {
        this.pr_withoutfever_status_unknown = pr_withoutfever_status_unknown;
    }

    /**
     * The four pph blocks (atonic, tear, plasenta, cause) each repeat the six-suffix accessors.
     * Together they cover all 24 fields under the PPH comment.
     */
    public String getPph_atonic_after_discharge() {
        return pph_atonic_after_discharge;
    }

    public void setPph_atonic_after_discharge(String pph_atonic_after_discharge) {
        this.pph_atonic_after_discharge = pph_atonic_after_discharge;
    }

    public String getPph_atonic_LAMA() {
        return pph_atonic_LAMA;
    }

    public void setPph_atonic_LAMA(String pph_atonic_LAMA) {
        this.pph_atonic_LAMA = pph_atonic_LAMA;
    }

    public String getPph_atonic_died_facility() {
        return pph_atonic_died_facility;
    }

    public void setPph_atonic_died_facility(String pph_atonic_died_facility) {
        this.pph_atonic_died_facility = pph_atonic_died_facility;
    }

    public String getPph_atonic_survive() {
        return pph_atonic_survive;
    }

    public void setPph_atonic_survive(String pph_atonic_survive) {
        this.pph_atonic_survive = pph_atonic_survive;
    }

    public String getPph_atonic_died() {
        return pph_atonic_died;
    }

    public void setPph_atonic_died(String pph_atonic_died) {
        this.pph_atonic_died = pph_atonic_died;
    }

    public String getPph_atonic_status_unknown() {
        return pph_atonic_status_unknown;
    }

    public void setPph_atonic_status_unknown(String pph_atonic_status_unknown) {
        this.pph_atonic_status_unknown = pph_atonic_status_unknown;
    }

    public String getPph_tear_after_discharge() {
        return pph_tear_after_discharge;
    }

    public void setPph_tear_after_discharge(String pph_tear_after_discharge) {
        this.pph_tear_after_discharge = pph_tear_after_discharge;
    }

    public String getPph_tear_LAMA() {
        return pph_tear_LAMA;
    }

    public void setPph_tear_LAMA(String pph_tear_LAMA) {
        this.pph_tear_LAMA = pph_tear_LAMA;
    }

    public String getPph_tear_died_facility() {
        return pph_tear_died_facility;
    }

    public void setPph_tear_died_facility(String pph_tear_died_facility) {
        this.pph_tear_died_facility = pph_tear_died_facility;
    }

    public String getPph_tear_survive() {
        return pph_tear_survive;
    }

    public void setPph_tear_survive(String pph_tear_survive) {
        this.pph_tear_survive = pph_tear_survive;
    }

    public String getPph_tear_died() {
        return pph_tear_died;
    }

    public void setPph_tear_died(String pph_tear_died) {
        this.pph_tear_died = pph_tear_died;
    }

    public String getPph_tear_status_unknown() {
        return pph_tear_status_unknown;
    }

    public void setPph_tear_status_unknown(String pph_tear_status_unknown) {
        this.pph_tear_status_unknown = pph_tear_status_unknown;
    }

    public String getPph_plasenta_after_discharge() {
        return pph_plasenta_after_discharge;
    }

    public void setPph_plasenta_after_discharge(String pph_plasenta_after_discharge) {
        this.pph_plasenta_after_discharge = pph_plasenta_after_discharge;
    }

    public String getPph_plasenta_LAMA() {
        return pph_plasenta_LAMA;
    }

    public void setPph_plasenta_LAMA(String pph_plasenta_LAMA) {
        this.pph_plasenta_LAMA = pph_plasenta_LAMA;
    }

    public String getPph_plasenta_died_facility() {
        return pph_plasenta_died_facility;
    }

    public void setPph_plasenta_died_facility(String pph_plasenta_died_facility) {
        this.pph_plasenta_died_facility = pph_plasenta_died_facility;
    }

    public String getPph_plasenta_survive() {
        return pph_plasenta_survive;
    }

    public void setPph_plasenta_survive(String pph_plasenta_survive) {
        this.pph_plasenta_survive = pph_plasenta_survive;
    }

    public String getPph_plasenta_died() {
        return pph_plasenta_died;
    }

    public void setPph_plasenta_died(String pph_plasenta_died) {
        this.pph_plasenta_died = pph_plasenta_died;
    }

    public String getPph_plasenta_status_unknown() {
        return pph_plasenta_status_unknown;
    }

    public void setPph_plasenta_status_unknown(String pph_plasenta_status_unknown) {
        this.pph_plasenta_status_unknown = pph_plasenta_status_unknown;
    }

    public String getPph_cause_after_discharge() {
        return pph_cause_after_discharge;
    }

    public void setPph_cause_after_discharge(String pph_cause_after_discharge) {
        this.pph_cause_after_discharge = pph_cause_after_discharge;
    }

    public String getPph_cause_LAMA() {
        return pph_cause_LAMA;
    }

    public void setPph_cause_LAMA(String pph_cause_LAMA) {
        this.pph_cause_LAMA = pph_cause_LAMA;
    }

    public String getPph_cause_died_facility() {
        return pph_cause_died_facility;
    }

    public void setPph_cause_died_facility(String pph_cause_died_facility) {
        this.pph_cause_died_facility = pph_cause_died_facility;
    }

    public String getPph_cause_survive() {
        return pph_cause_survive;
    }

    public void setPph_cause_survive(String pph_cause_survive) {
        this.pph_cause_survive = pph_cause_survive;
    }

    public String getPph_cause_died() {
        return pph_cause_died;
    }

    public void setPph_cause_died(String pph_cause_died) {
        this.pph_cause_died = pph_cause_died;
    }

    public String getPph_cause_status_unknown() {
        return pph_cause_status_unknown;
    }

    public void setPph_cause_status_unknown(String pph_cause_status_unknown) {
        this.pph_cause_status_unknown = pph_cause_status_unknown;
    }

    /**
     * mid_anemia and severe_anemia are separate six-field blocks. Neither is derived from the
     * other.
     */
    public String getMid_anemia_after_discharge() {
        return mid_anemia_after_discharge;
    }

    public void setMid_anemia_after_discharge(String mid_anemia_after_discharge) {
        this.mid_anemia_after_discharge = mid_anemia_after_discharge;
    }

    public String getMid_anemia_LAMA() {
        return mid_anemia_LAMA;
    }

    public void setMid_anemia_LAMA(String mid_anemia_LAMA) {
        this.mid_anemia_LAMA = mid_anemia_LAMA;
    }

    public String getMid_anemia_died_facility() {
        return mid_anemia_died_facility;
    }

    public void setMid_anemia_died_facility(String mid_anemia_died_facility) {
        this.mid_anemia_died_facility = mid_anemia_died_facility;
    }

    public String getMid_anemia_survive() {
        return mid_anemia_survive;
    }

    public void setMid_anemia_survive(String mid_anemia_survive) {
        this.mid_anemia_survive = mid_anemia_survive;
    }

    public String getMid_anemia_died() {
        return mid_anemia_died;
    }

    public void setMid_anemia_died(String mid_anemia_died) {
        this.mid_anemia_died = mid_anemia_died;
    }

    public String getMid_anemia_status_unknown() {
        return mid_anemia_status_unknown;
    }

    public void setMid_anemia_status_unknown(String mid_anemia_status_unknown) {
        this.mid_anemia_status_unknown = mid_anemia_status_unknown;
    }

    public String getSevere_anemia_after_discharge() {
        return severe_anemia_after_discharge;
    }

    public void setSevere_anemia_after_discharge(String severe_anemia_after_discharge) {
        this.severe_anemia_after_discharge = severe_anemia_after_discharge;
    }

    public String getSevere_anemia_LAMA() {
        return severe_anemia_LAMA;
    }

    public void setSevere_anemia_LAMA(String severe_anemia_LAMA) {
        this.severe_anemia_LAMA = severe_anemia_LAMA;
    }

    public String getSevere_anemia_died_facility() {
        return severe_anemia_died_facility;
    }

    public void setSevere_anemia_died_facility(String severe_anemia_died_facility) {
        this.severe_anemia_died_facility = severe_anemia_died_facility;
    }

    public String getSevere_anemia_survive() {
        return severe_anemia_survive;
    }

    public void setSevere_anemia_survive(String severe_anemia_survive) {
        this.severe_anemia_survive = severe_anemia_survive;
    }

    public String getSevere_anemia_died() {
        return severe_anemia_died;
    }

    public void setSevere_anemia_died(String severe_anemia_died) {
        this.severe_anemia_died = severe_anemia_died;
    }

    public String getSevere_anemia_status_unknown() {
        return severe_anemia_status_unknown;
    }

    public void setSevere_anemia_status_unknown(String severe_anemia_status_unknown) {
        this.severe_anemia_status_unknown = severe_anemia_status_unknown;
    }

    /**
     * getOthers_after_discharge reads the anemia-tab others field, not the OPD
     * others_send_home_healthy one. The two families share only the "others" prefix.
     */
    public String getOthers_after_discharge() {
        return others_after_discharge;
    }

    public void setOthers_after_discharge(String others_after_discharge) {
        this.others_after_discharge = others_after_discharge;
    }

    public String getOthers_LAMA() {
        return others_LAMA;
    }

    public void setOthers_LAMA(String others_LAMA) {
        this.others_LAMA = others_LAMA;
    }

    public String getOthers_died_facility() {
        return others_died_facility;
    }

    public void setOthers_died_facility(String others_died_facility) {
        this.others_died_facility = others_died_facility;
    }

    public String getOthers_survive() {
        return others_survive;
    }

    public void setOthers_survive(String others_survive) {
        this.others_survive = others_survive;
    }

    public String getOthers_died() {
        return others_died;
    }

    public void setOthers_died(String others_died) {
        this.others_died = others_died;
    }

    public String getOthers_status_unknown() {
        return others_status_unknown;
    }

    public void setOthers_status_unknown(String others_status_unknown) {
        this.others_status_unknown = others_status_unknown;
    }

    /**
     * The four blood-availability fields are independent strings. Nothing links a transfusion
     * count to either availability flag.
     */
    public String getAvail_bloodbank() {
        return avail_bloodbank;
    }

    public void setAvail_bloodbank(String avail_bloodbank) {
        this.avail_bloodbank = avail_bloodbank;
    }

    public String getAvail_bloodstorage_unit() {
        return avail_bloodstorage_unit;
    }

    public void setAvail_bloodstorage_unit(String avail_bloodstorage_unit) {
        this.avail_bloodstorage_unit = avail_bloodstorage_unit;
    }

    public String getBSUS_transfusion_done() {
        return BSUS_transfusion_done;
    }

    public void setBSUS_transfusion_done(String BSUS_transfusion_done) {
        this.BSUS_transfusion_done = BSUS_transfusion_done;
    }

    public String getBSUS_transfusion_maternal() {
        return BSUS_transfusion_maternal;
    }

    public void setBSUS_transfusion_maternal(String BSUS_transfusion_maternal) {
        this.BSUS_transfusion_maternal = BSUS_transfusion_maternal;
    }

    /**
     * The newborn blocks use the suffixes discharge and status in place of after_discharge and
     * status_unknown. Code that builds accessor names from suffixes must switch sets between the
     * maternal and newborn tabs.
     */
    public String getPre_birth_mild_discharge() {
        return pre_birth_mild_discharge;
    }

    public void setPre_birth_mild_discharge(String pre_birth_mild_discharge) {
        this.pre_birth_mild_discharge = pre_birth_mild_discharge;
    }

    public String getPre_birth_mild_LAMA() {
        return pre_birth_mild_LAMA;
    }

    public void setPre_birth_mild_LAMA(String pre_birth_mild_LAMA) {
        this.pre_birth_mild_LAMA = pre_birth_mild_LAMA;
    }

    public String getPre_birth_mild_died_facility() {
        return pre_birth_mild_died_facility;
    }

    public void setPre_birth_mild_died_facility(String pre_birth_mild_died_facility) {
        this.pre_birth_mild_died_facility = pre_birth_mild_died_facility;
    }

    public String getPre_birth_mild_survive() {
        return pre_birth_mild_survive;
    }

    public void setPre_birth_mild_survive(String pre_birth_mild_survive) {
        this.pre_birth_mild_survive = pre_birth_mild_survive;
    }

    public String getPre_birth_mild_died() {
        return pre_birth_mild_died;
    }

    public void setPre_birth_mild_died(String pre_birth_mild_died) {
        this.pre_birth_mild_died = pre_birth_mild_died;
    }

    /**
     * _status is the last field in each newborn block and takes the place held by status_unknown
     * in the maternal blocks.
     */
    public String getPre_birth_mild_status() {
        return pre_birth_mild_status;
    }

    public void setPre_birth_mild_status(String pre_birth_mild_status) {
        this.pre_birth_mild_status = pre_birth_mild_status;
    }

    public String getPre_birth_moderate_discharge() {
        return pre_birth_moderate_discharge;
    }

    public void setPre_birth_moderate_discharge(String pre_birth_moderate_discharge) {
        this.pre_birth_moderate_discharge = pre_birth_moderate_discharge;
    }

    public String getPre_birth_moderate_LAMA() {
        return pre_birth_moderate_LAMA;
    }

    public void setPre_birth_moderate_LAMA(String pre_birth_moderate_LAMA) {
        this.pre_birth_moderate_LAMA = pre_birth_moderate_LAMA;
    }

    public String getPre_birth_moderate_died_facility() {
        return pre_birth_moderate_died_facility;
    }

    public void setPre_birth_moderate_died_facility(String pre_birth_moderate_died_facility) {
        this.pre_birth_moderate_died_facility = pre_birth_moderate_died_facility;
    }

    public String getPre_birth_moderate_survive() {
        return pre_birth_moderate_survive;
    }

    public void setPre_birth_moderate_survive(String pre_birth_moderate_survive) {
        this.pre_birth_moderate_survive = pre_birth_moderate_survive;
    }

    public String getPre_birth_moderate_died() {
        return pre_birth_moderate_died;
    }

    public void setPre_birth_moderate_died(String pre_birth_moderate_died) {
        this.pre_birth_moderate_died = pre_birth_moderate_died;
    }

    public String getPre_birth_moderate_status() {
        return pre_birth_moderate_status;
    }

    public void setPre_birth_moderate_status(String pre_birth_moderate_status) {
        this.pre_birth_moderate_status = pre_birth_moderate_status;
    }

    public String getPre_birth_serve_discharge() {
        return pre_birth_serve_discharge;
    }

    public void setPre_birth_serve_discharge(String pre_birth_serve_discharge) {
        this.pre_birth_serve_discharge = pre_birth_serve_discharge;
    }

    public String getPre_birth_serve_LAMA() {
        return pre_birth_serve_LAMA;
    }

    public void setPre_birth_serve_LAMA(String pre_birth_serve_LAMA) {
        this.pre_birth_serve_LAMA = pre_birth_serve_LAMA;
    }

    public String getPre_birth_serve_died_facility() {
        return pre_birth_serve_died_facility;
    }

    public void setPre_birth_serve_died_facility(String pre_birth_serve_died_facility) {
        this.pre_birth_serve_died_facility = pre_birth_serve_died_facility;
    }

    public String getPre_birth_serve_survive() {
        return pre_birth_serve_survive;
    }

    public void setPre_birth_serve_survive(String pre_birth_serve_survive) {
        this.pre_birth_serve_survive = pre_birth_serve_survive;
    }

    public String getPre_birth_serve_died() {
        return pre_birth_serve_died;
    }

    public void setPre_birth_serve_died(String pre_birth_serve_died) {
        this.pre_birth_serve_died = pre_birth_serve_died;
    }

    public String getPre_birth_serve_status() {
        return pre_birth_serve_status;
    }

    public void setPre_birth_serve_status(String pre_birth_serve_status) {
        this.pre_birth_serve_status = pre_birth_serve_status;
    }

    /**
     * lbw1800 and lbw2800 are two six-field blocks that share the newborn suffix set.
     */
    public String getLbw1800_discharge() {
        return lbw1800_discharge;
    }

    public void setLbw1800_discharge(String lbw1800_discharge) {
        this.lbw1800_discharge = lbw1800_discharge;
    }

    public String getLbw1800_LAMA() {
        return lbw1800_LAMA;
    }

    public void setLbw1800_LAMA(String lbw1800_LAMA) {
        this.lbw1800_LAMA = lbw1800_LAMA;
    }

    public String getLbw1800_died_facility() {
        return lbw1800_died_facility;
    }

    public void setLbw1800_died_facility(String lbw1800_died_facility) {
        this.lbw1800_died_facility = lbw1800_died_facility;
    }

    public String getLbw1800_survive() {
        return lbw1800_survive;
    }

    public void setLbw1800_survive(String lbw1800_survive) {
        this.lbw1800_survive = lbw1800_survive;
    }

    public String getLbw1800_died() {
        return lbw1800_died;
    }

    public void setLbw1800_died(String lbw1800_died) {
        this.lbw1800_died = lbw1800_died;
    }

    public String getLbw1800_status() {
        return lbw1800_status;
    }

    public void setLbw1800_status(String lbw1800_status) {
        this.lbw1800_status = lbw1800_status;
    }

    public String getLbw2800_discharge() {
        return lbw2800_discharge;
    }

    public void setLbw2800_discharge(String lbw2800_discharge) {
        this.lbw2800_discharge = lbw2800_discharge;
    }

    public String getLbw2800_LAMA() {
        return lbw2800_LAMA;
    }

    public void setLbw2800_LAMA(String lbw2800_LAMA) {
        this.lbw2800_LAMA = lbw2800_LAMA;
    }

    public String getLbw2800_died_facility() {
        return lbw2800_died_facility;
    }

    public void setLbw2800_died_facility(String lbw2800_died_facility) {
        this.lbw2800_died_facility = lbw2800_died_facility;
    }

    public String getLbw2800_survive() {
        return lbw2800_survive;
    }

    public void setLbw2800_survive(String lbw2800_survive) {
        this.lbw2800_survive = lbw2800_survive;
    }

    public String getLbw2800_died() {
        return lbw2800_died;
    }

    public void setLbw2800_died(String lbw2800_died) {
        this.lbw2800_died = lbw2800_died;
    }

    public String getLbw2800_status() {
        return lbw2800_status;
    }

    public void setLbw2800_status(String lbw2800_status) {
        this.lbw2800_status = lbw2800_status;
    }

    /**
     * The asphyxia block has the same six newborn accessors as the infection, birth anomalies and
     * other-complication blocks that follow.
     */
    public String getAsphyxia_discharge() {
        return asphyxia_discharge;
    }

    public void setAsphyxia_discharge(String asphyxia_discharge) {
        this.asphyxia_discharge = asphyxia_discharge;
    }

    public String getAsphyxia_LAMA() {
        return asphyxia_LAMA;
    }

    public void setAsphyxia_LAMA(String asphyxia_LAMA) {
        this.asphyxia_LAMA = asphyxia_LAMA;
    }

    public String getAsphyxia_died_facility() {
        return asphyxia_died_facility;
    }

    public void setAsphyxia_died_facility(String asphyxia_died_facility) {
        this.asphyxia_died_facility = asphyxia_died_facility;
    }

    public String getAsphyxia_survive() {
        return asphyxia_survive;
    }

    public void setAsphyxia_survive(String asphyxia_survive) {
        this.asphyxia_survive = asphyxia_survive;
    }

    public String getAsphyxia_died() {
        return asphyxia_died;
    }

    public void setAsphyxia_died(String asphyxia_died) {
        this.asphyxia_died = asphyxia_died;
    }

    public String getAsphyxia_status() {
        return asphyxia_status;
    }

    public void setAsphyxia_status(String asphyxia_status) {
        this.asphyxia_status = asphyxia_status;
    }

    /**
     * The infection values are stored independently. None of them feeds the OPD or IPD counts.
     */
    public String getInfection_discharge() {
        return infection_discharge;
    }

    public void setInfection_discharge(String infection_discharge) {
        this.infection_discharge = infection_discharge;
    }

    public String getInfection_LAMA() {
        return infection_LAMA;
    }

    public void setInfection_LAMA(String infection_LAMA) {
        this.infection_LAMA = infection_LAMA;
    }

    public String getInfection_died_facility() {
        return infection_died_facility;
    }

    public void setInfection_died_facility(String infection_died_facility) {
        this.infection_died_facility = infection_died_facility;
    }

    public String getInfection_survive() {
        return infection_survive;
    }

    public void setInfection_survive(String infection_survive) {
        this.infection_survive = infection_survive;
    }

    public String getInfection_died() {
        return infection_died;
    }

    public void setInfection_died(String infection_died) {
        this.infection_died = infection_died;
    }

    public String getInfection_status() {
        return infection_status;
    }

    public void setInfection_status(String infection_status) {
        this.infection_status = infection_status;
    }

    /**
     * The birth_anomalies accessors follow the newborn suffix set exactly.
     */
    public String getBirth_anomalies_discharge() {
        return birth_anomalies_discharge;
    }

    public void setBirth_anomalies_discharge(String birth_anomalies_discharge) {
        this.birth_anomalies_discharge = birth_anomalies_discharge;
    }

    public String getBirth_anomalies_LAMA() {
        return birth_anomalies_LAMA;
    }

    public void setBirth_anomalies_LAMA(String birth_anomalies_LAMA) {
        this.birth_anomalies_LAMA = birth_anomalies_LAMA;
    }

    public String getBirth_anomalies_died_facility() {
        return birth_anomalies_died_facility;
    }

    public void setBirth_anomalies_died_facility(String birth_anomalies_died_facility) {
        this.birth_anomalies_died_facility = birth_anomalies_died_facility;
    }

    public String getBirth_anomalies_survive() {
        return birth_anomalies_survive;
    }

    public void setBirth_anomalies_survive(String birth_anomalies_survive) {
        this.birth_anomalies_survive = birth_anomalies_survive;
    }

    public String getBirth_anomalies_died() {
        return birth_anomalies_died;
    }

    public void setBirth_anomalies_died(String birth_anomalies_died) {
        this.birth_anomalies_died = birth_anomalies_died;
    }

    public String getBirth_anomalies_status() {
        return birth_anomalies_status;
    }

    public void setBirth_anomalies_status(String birth_anomalies_status) {
        this.birth_anomalies_status = birth_anomalies_status;
    }

    /**
     * newborn_comp_others is a separate family from both the anemia-tab others_* fields and the
     * OPD others_* fields.
     */
    public String getNewborn_comp_others_discharge() {
        return newborn_comp_others_discharge;
    }

    public void setNewborn_comp_others_discharge(String newborn_comp_others_discharge) {
        this.newborn_comp_others_discharge = newborn_comp_others_discharge;
    }

    public String getNewborn_comp_others_LAMA() {
        return newborn_comp_others_LAMA;
    }

    public void setNewborn_comp_others_LAMA(String newborn_comp_others_LAMA) {
        this.newborn_comp_others_LAMA = newborn_comp_others_LAMA;
    }

    public String getNewborn_comp_others_died_facility() {
        return newborn_comp_others_died_facility;
    }

    public void setNewborn_comp_others_died_facility(String newborn_comp_others_died_facility) {
        this.newborn_comp_others_died_facility = newborn_comp_others_died_facility;
    }

    public String getNewborn_comp_others_survive() {
        return newborn_comp_others_survive;
    }

    public void setNewborn_comp_others_survive(String newborn_comp_others_survive) {
        this.newborn_comp_others_survive = newborn_comp_others_survive;
    }

    public String getNewborn_comp_others_died() {
        return newborn_comp_others_died;
    }

    public void setNewborn_comp_others_died(String newborn_comp_others_died) {
        this.newborn_comp_others_died = newborn_comp_others_died;
    }

    public String getNewborn_comp_others_status() {
        return newborn_comp_others_status;
    }

    public void setNewborn_comp_others_status(String newborn_comp_others_status) {
        this.newborn_comp_others_status = newborn_comp_others_status;
    }

    /**
     * total_registration and under_five_registration are separate values. Nothing enforces that
     * the under-five figure stays within the total.
     */
    public String getTotal_registration() {
        return total_registration;
    }

    public void setTotal_registration(String total_registration) {
        this.total_registration = total_registration;
    }

    public String getUnder_five_registration() {
        return under_five_registration;
    }

    public void setUnder_five_registration(String under_five_registration) {
        this.under_five_registration = under_five_registration;
    }

    /**
     * emergency_total is stored as entered. If it holds "5" while the six emergency parts add up
     * to 4, both values are kept unchanged.
     */
    public String getEmergency_total() {
        return emergency_total;
    }

    public void setEmergency_total(String emergency_total) {
        this.emergency_total = emergency_total;
    }

    public String getEmergency_pneumonia() {
        return emergency_pneumonia;
    }

    public void setEmergency_pneumonia(String emergency_pneumonia) {
        this.emergency_pneumonia = emergency_pneumonia;
    }

    public String getEmergency_diarrhoea() {
        return emergency_diarrhoea;
    }

    public void setEmergency_diarrhoea(String emergency_diarrhoea) {
        this.emergency_diarrhoea = emergency_diarrhoea;
    }

    public String getEmergency_anemia() {
        return emergency_anemia;
    }

    public void setEmergency_anemia(String emergency_anemia) {
        this.emergency_anemia = emergency_anemia;
    }

    public String getEmergency_fever() {
        return emergency_fever;
    }

    public void setEmergency_fever(String emergency_fever) {
        this.emergency_fever = emergency_fever;
    }

    public String getEmergency_sam() {
        return emergency_sam;
    }

    public void setEmergency_sam(String emergency_sam) {
        this.emergency_sam = emergency_sam;
    }

    public String getEmergency_others() {
        return emergency_others;
    }

    public void setEmergency_others(String emergency_others) {
        this.emergency_others = emergency_others;
    }

    /**
     * opd_total has the same independence from its six parts as emergency_total has from its own.
     */
    public String getOpd_total() {
        return opd_total;
    }

    public void setOpd_total(String opd_total) {
        this.opd_total = opd_total;
    }

    public String getOpd_pneumonia() {
        return opd_pneumonia;
    }

    public void setOpd_pneumonia(String opd_pneumonia) {
        this.opd_pneumonia = opd_pneumonia;
    }

    public String getOpd_diarrhoea() {
        return opd_diarrhoea;
    }

    public void setOpd_diarrhoea(String opd_diarrhoea) {
        this.opd_diarrhoea = opd_diarrhoea;
    }

    public String getOpd_anemia() {
        return opd_anemia;
    }

    public void setOpd_anemia(String opd_anemia) {
        this.opd_anemia = opd_anemia;
    }

    public String getOpd_fever() {
        return opd_fever;
    }

    public void setOpd_fever(String opd_fever) {
        this.opd_fever = opd_fever;
    }

    public String getOpd_sam() {
        return opd_sam;
    }

    public void setOpd_sam(String opd_sam) {
        this.opd_sam = opd_sam;
    }

    public String getOpd_others() {
        return opd_others;
    }

    public void setOpd_others(String opd_others) {
        this.opd_others = opd_others;
    }

    /**
     * The IPD group mirrors the emergency and OPD groups: one total plus six categories, none of
     * them computed.
     */
    public String getIpd_total() {
        return ipd_total;
    }

    public void setIpd_total(String ipd_total) {
        this.ipd_total = ipd_total;
    }

    public String getIpd_pneumonia() {
        return ipd_pneumonia;
    }

    public void setIpd_pneumonia(String ipd_pneumonia) {
        this.ipd_pneumonia = ipd_pneumonia;
    }

    public String getIpd_diarrhoea() {
        return ipd_diarrhoea;
    }

    public void setIpd_diarrhoea(String ipd_diarrhoea) {
        this.ipd_diarrhoea = ipd_diarrhoea;
    }

    public String getIpd_anemia() {
        return ipd_anemia;
    }

    public void setIpd_anemia(String ipd_anemia) {
        this.ipd_anemia = ipd_anemia;
    }

    public String getIpd_fever() {
        return ipd_fever;
    }

    public void setIpd_fever(String ipd_fever) {
        this.ipd_fever = ipd_fever;
    }

    public String getIpd_sam() {
        return ipd_sam;
    }

    public void setIpd_sam(String ipd_sam) {
        this.ipd_sam = ipd_sam;
    }

    public String getIpd_others() {
        return ipd_others;
    }

    public void setIpd_others(String ipd_others) {
        this.ipd_others = ipd_others;
    }

    /**
     * The total_* outcome fields are not sums of the per-condition outcome fields. Each is set on
     * its own.
     */
    public String getTotal_send_home_healthy() {
        return total_send_home_healthy;
    }

    public void setTotal_send_home_healthy(String total_send_home_healthy) {
        this.total_send_home_healthy = total_send_home_healthy;
    }

    public String getTotal_lama() {
        return total_lama;
    }

    public void setTotal_lama(String total_lama) {
        this.total_lama = total_lama;
    }

    /**
     * total_total_died_at_facility is used exactly as spelled. Serializers and bean tools that
     * work by name will see that exact key.
     */
    public String getTotal_total_died_at_facility() {
        return total_total_died_at_facility;
    }

    public void setTotal_total_died_at_facility(String total_total_died_at_facility) {
        this.total_total_died_at_facility = total_total_died_at_facility;
    }

    public String getTotal_referred_out() {
        return total_referred_out;
    }

    public void setTotal_referred_out(String total_referred_out) {
        this.total_referred_out = total_referred_out;
    }

    /**
     * Each OPD condition block has four accessor pairs (discharge, LAMA, died_facility,
     * referredout), not the six used in the maternal tabs.
     */
    public String getPneumonia_discharge() {
        return pneumonia_discharge;
    }

    public void setPneumonia_discharge(String pneumonia_discharge) {
        this.pneumonia_discharge = pneumonia_discharge;
    }

    public String getPneumonia_LAMA() {
        return pneumonia_LAMA;
    }

    public void setPneumonia_LAMA(String pneumonia_LAMA) {
        this.pneumonia_LAMA = pneumonia_LAMA;
    }

    public String getPneumonia_died_facility() {
        return pneumonia_died_facility;
    }

    public void setPneumonia_died_facility(String pneumonia_died_facility) {
        this.pneumonia_died_facility = pneumonia_died_facility;
    }

    public String getPneumonia_referredout() {
        return pneumonia_referredout;
    }

    public void setPneumonia_referredout(String pneumonia_referredout) {
        this.pneumonia_referredout = pneumonia_referredout;
    }

    public String getDiarrhoea_discharge() {
        return diarrhoea_discharge;
    }

    public void setDiarrhoea_discharge(String diarrhoea_discharge) {
        this.diarrhoea_discharge = diarrhoea_discharge;
    }

    public String getDiarrhoea_LAMA() {
        return diarrhoea_LAMA;
    }

    public void setDiarrhoea_LAMA(String diarrhoea_LAMA) {
        this.diarrhoea_LAMA = diarrhoea_LAMA;
    }

    public String getDiarrhoea_died_facility() {
        return diarrhoea_died_facility;
    }

    public void setDiarrhoea_died_facility(String diarrhoea_died_facility) {
        this.diarrhoea_died_facility = diarrhoea_died_facility;
    }

    public String getDiarrhoea_referredout() {
        return diarrhoea_referredout;
    }

    public void setDiarrhoea_referredout(String diarrhoea_referredout) {
        this.diarrhoea_referredout = diarrhoea_referredout;
    }

    public String getAnemia_discharge() {
        return anemia_discharge;
    }

    public void setAnemia_discharge(String anemia_discharge) {
        this.anemia_discharge = anemia_discharge;
    }

    public String getAnemia_LAMA() {
        return anemia_LAMA;
    }

    public void setAnemia_LAMA(String anemia_LAMA) {
        this.anemia_LAMA = anemia_LAMA;
    }

    public String getAnemia_died_facility() {
        return anemia_died_facility;
    }

    public void setAnemia_died_facility(String anemia_died_facility) {
        this.anemia_died_facility = anemia_died_facility;
    }

    public String getAnemia_referredout() {
        return anemia_referredout;
    }

    public void setAnemia_referredout(String anemia_referredout) {
        this.anemia_referredout = anemia_referredout;
    }

    public String getFever_discharge() {
        return fever_discharge;
    }

    public void setFever_discharge(String fever_discharge) {
        this.fever_discharge = fever_discharge;
    }

    public String getFever_LAMA() {
        return fever_LAMA;
    }

    public void setFever_LAMA(String fever_LAMA) {
        this.fever_LAMA = fever_LAMA;
    }

    public String getFever_died_facility() {
        return fever_died_facility;
    }

    public void setFever_died_facility(String fever_died_facility) {
        this.fever_died_facility = fever_died_facility;
    }

    public String getFever_referredout() {
        return fever_referredout;
    }

    public void setFever_referredout(String fever_referredout) {
        this.fever_referredout = fever_referredout;
    }

    public String getSam_discharge() {
        return sam_discharge;
    }

    public void setSam_discharge(String sam_discharge) {
        this.sam_discharge = sam_discharge;
    }

    public String getSam_LAMA() {
        return sam_LAMA;
    }

    public void setSam_LAMA(String sam_LAMA) {
        this.sam_LAMA = sam_LAMA;
    }

    public String getSam_died_facility() {
        return sam_died_facility;
    }

    public void setSam_died_facility(String sam_died_facility) {
        this.sam_died_facility = sam_died_facility;
    }

    public String getSam_referredout() {
        return sam_referredout;
    }

    public void setSam_referredout(String sam_referredout) {
        this.sam_referredout = sam_referredout;
    }

    /**
     * The OPD others block spells its outcomes send_home_healthy, lamas, died_at_facility and
     * referred_out. These do not match the suffixes of the condition blocks above.
     */
    public String getOthers_send_home_healthy() {
        return others_send_home_healthy;
    }

    public void setOthers_send_home_healthy(String others_send_home_healthy) {
        this.others_send_home_healthy = others_send_home_healthy;
    }

    /**
     * The property here is "others_lamas", with a trailing s, while the condition blocks use LAMA.
     * Name-based mapping must use this exact form.
     */
    public String getOthers_lamas() {
        return others_lamas;
    }

    public void setOthers_lamas(String others_lamas) {
        this.others_lamas = others_lamas;
    }

    public String getOthers_died_at_facility() {
        return others_died_at_facility;
    }

    public void setOthers_died_at_facility(String others_died_at_facility) {
        this.others_died_at_facility = others_died_at_facility;
    }

    public String getOthers_referred_out() {
        return others_referred_out;
    }

    public void setOthers_referred_out(String others_referred_out) {
        this.others_referred_out = others_referred_out;
    }

    /**
     * date_time_str is held as text like the other time fields, so any ordering or parsing is up
     * to the caller.
     */
    public String getDate_time_str() {
        return date_time_str;
    }

    /**
     * This setter, like all the others, replaces the value and allows null.
     */
    public void setDate_time_str(String date_time_str) {
        this.date_time_str = date_time_str;
    }
}
