/*
 * Holds one draft record as a flat set of public String fields, each paired with a getter and a
 * setter that only read or overwrite it. Every value, counts included, is kept as text exactly as
 * given. Nothing here parses, range-checks or adds up numbers, and a field that has not been set
 * reads as null. Because the fields are public, other code may skip the accessors and assign them
 * directly, with the same effect. Implementing Serializable lets a whole instance be written out
 * and read back through Java object serialization, and every field is included because none is
 * transient or static.
 */
package model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the shape of the class. Adding,
 * removing or renaming a field or non-private method changes that value, and instances serialized
 * before such a change then fail to deserialize with an InvalidClassException.
 */
public class NEDraftModel implements Serializable {
    /**
     * One declaration creates every field, so each is a public String that starts as null. Values
     * read like counts, such as total_registration, are strings too, and a caller must convert
     * them itself. Integer.parseInt throws NumberFormatException for null, for an empty string or
     * for text like "3a".
     */
    public String mfr_dfaft_unique_id,month,year,distcode,blockcode,facilityname,facilitycode,nmname,
    nmcode,leveltype,facilitylevel,facilitytype,total_registration,under_five_registration,
    emergency_total,emergency_pneumonia,emergency_diarrhoea,emergency_anemia,
    emergency_fever,emergency_sam,emergency_others,opd_total,opd_pneumonia,opd_diarrhoea,opd_anemia,opd_fever,
    opd_sam,opd_others,ipd_total,ipd_pneumonia,ipd_diarrhoea,ipd_anemia,ipd_fever,ipd_sam,ipd_others,
    total_send_home_healthy,total_lama,total_total_died_at_facility,total_referred_out,
    pneumonia_discharge,pneumonia_LAMA,pneumonia_died_facility,pneumonia_referredout,
    diarrhoea_discharge,diarrhoea_LAMA,diarrhoea_died_facility,diarrhoea_referredout,
    anemia_discharge,anemia_LAMA,anemia_died_facility,anemia_referredout,fever_discharge,fever_LAMA,
    fever_died_facility,fever_referredout,sam_discharge,sam_LAMA,
    sam_died_facility,sam_referredout,others_send_home_healthy,others_lamas,others_died_at_facility,
    others_referred_out,date_time_str,startTime,latlong,boostfacility,submitTime,appversion;

    /**
     * Returns the identifier exactly as it was last set. The class neither generates it nor checks
     * that it is unique, so two instances may carry the same value.
     */
    public String getMfr_dfaft_unique_id() {
        return mfr_dfaft_unique_id;
    }

    /**
     * Like every setter in this class, this is a bare assignment: a later call overwrites an
     * earlier one, and passing null puts the field back to its initial state.
     */
    public void setMfr_dfaft_unique_id(String mfr_dfaft_unique_id) {
        this.mfr_dfaft_unique_id = mfr_dfaft_unique_id;
    }

    /**
     * month is free text with no range check, so "13", "" or a word are all stored and returned
     * unchanged.
     */
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * year is also unchecked text, and month and year are independent fields, so nothing here ties
     * them into one valid period.
     */
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * distcode and blockcode are separate strings with no cross-check, so any pairing of values is
     * accepted.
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

    /**
     * facilityname and facilitycode are kept apart and never compared, so calling setFacilityname
     * leaves facilitycode as it was.
     */
    public String getFacilityname() {
        return facilityname;
    }

    public void setFacilityname(String facilityname) {
        this.facilityname = facilityname;
    }

    public String getFacilitycode() {
        return facilitycode;
    }

    public void setFacilitycode(String facilitycode) {
        this.facilitycode = facilitycode;
    }

    /**
     * nmname and nmcode are also independent: setting one never updates the other.
     */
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

    /**
     * leveltype, facilitylevel and facilitytype are three unrelated strings, and this class
     * defines no list of allowed values for them.
     */
    public String getLeveltype() {
        return leveltype;
    }

    public void setLeveltype(String leveltype) {
        this.leveltype = leveltype;
    }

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
     * total_registration and under_five_registration are not compared, so a total of "10" with
     * "12" under five is stored without complaint.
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
     * emergency_total is not derived from the six emergency_ fields that follow. A total of "5"
     * with pneumonia "2", fever "2" and the rest null is kept as given, so any sum a report needs
     * must be computed by the caller.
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
     * The opd_ group repeats the emergency_ pattern: opd_total is stored on its own and never
     * recomputed from opd_pneumonia through opd_others.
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
     * ipd_total follows the same rule, so the three totals may disagree with their parts and with
     * each other.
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
     * The four total_ fields stand apart from the per-condition fields below, and none of them is
     * summed from another.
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
     * Each of pneumonia, diarrhoea, anemia, fever and sam has four strings in the same order:
     * discharge, LAMA, died_facility and referredout. Each string has its own getter and setter,
     * and the four are never checked against one another.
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
     * The others_ group uses different suffixes from the per-condition groups: send_home_healthy,
     * lamas, died_at_facility and referred_out. Code that builds accessor names from a pattern
     * must therefore treat this group separately.
     */
    public String getOthers_send_home_healthy() {
        return others_send_home_healthy;
    }

    public void setOthers_send_home_healthy(String others_send_home_healthy) {
        this.others_send_home_healthy = others_send_home_healthy;
    }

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
     * date_time_str, startTime and submitTime are separate strings. None of them is parsed or
     * ordered here, so a submitTime earlier than startTime is stored unchanged.
     */
    public String getDate_time_str() {
        return date_time_str;
    }

    public void setDate_time_str(String date_time_str) {
        this.date_time_str = date_time_str;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * latlong holds both coordinates in one string, in whatever format the caller chose. Nothing
     * here splits or validates it.
     */
    public String getLatlong() {
        return latlong;
    }

    public void setLatlong(String latlong) {
        this.latlong = latlong;
    }

    /**
     * boostfacility is plain text like the rest, so the caller must interpret any flag-like value:
     * "1" and "true" are different strings here.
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
     * appversion is stored as text, so comparing versions needs explicit parsing. Plain string
     * comparison would order "10" before "9".
     */
    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }
}
