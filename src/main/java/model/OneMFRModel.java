/*
 * Bundles one record as 68 public String fields, which the single constructor fills from
 * parameters of the same names. There are no getters, setters or no-argument constructor. An
 * instance must therefore be built with all 68 arguments at once, and after that its public fields
 * are read or changed directly. Every value, counts included, stays text and is stored without
 * parsing, checking or summing.
 */
package model;

/**
 * Unlike NEDraftModel, this class does not implement Serializable, so Java object serialization of
 * an instance throws NotSerializableException.
 */
public class OneMFRModel{
    /**
     * usertype and is_new_submission are plain strings like the rest, so no boolean or enum check
     * limits what they hold. A field is null only if null was passed for it.
     */
    public String usertype,one_unique_id,is_new_submission,month,year,distcode,blockcode,facilitycode,
            nmname,nmcode,leveltype,facilitylevel,facilitytype,
            pw_visited_ANC,pw_ANC_examine_weight,pw_ANC_examine_BP,pw_ANC_examine_perAbdomen,
            pw_ANC_examine_HB,pw_ANC_examine_bloodgroup,pw_ANC_examine_uterineAlbumin,HRP_HB,
            HRP_hypertension140,HRP_hypertension160,HPR_grandmultipara,HPR_elderlyprimi,
            HPR_diabetics,HPR_preLSCS,HPR_breech,HPR_anyothers,inlabour,inlabour_SC,
            inlabour_PHC,inlabour_CHC,inlabour_private,inlabour_OPH,inlabour_admitted_facility,
            notlabour,notlabour_SC,notlabour_PHC,notlabour_CHC,notlabour_private,notlabour_OPH,
            notlabour_admitted_facility,CCSF_normal,CCSF_maternal,CCSF_newborn,
            arrivalPW_higher_facility,arrivalPW_home_healthy,arrivalPW_deaths_facility,arrivalPW_LAMA,
            normaldelivery_total_conducted,assisteddel_total_conducted_Episiotom,
            assisteddel_total_conducted_Outlet,assisteddel_total_conducted_ventouse,
            c_sec_conducted_elective,c_sec_conducted_emergency,outcomedel_live_birth,
            outcomedel_still_birth_fresh,outcomedel_still_birth_macreated,neonatal_higher_facility,
            neonatal_home_healthy,neonatal_deaths_facility,neonatal_LAMA,startTime,latlong,
            boostfacility,submitTime,appversion;

    /**
     * All parameters are Strings passed by position, so swapping two of them still compiles. For
     * example, passing the year text where month is expected stores it in month, and no error
     * follows at construction or later.
     */
    public OneMFRModel(String usertype,
                       String one_unique_id,
                       String is_new_submission,
                       String month,
                       String year,
                       String distcode,
                       String blockcode,
                       String facilitycode,
                       String nmname,
                       String nmcode,
                       String leveltype,
                       String facilitylevel,
                       String facilitytype,
                       String pw_visited_ANC,
                       String pw_ANC_examine_weight,
                       String pw_ANC_examine_BP,
                       String pw_ANC_examine_perAbdomen,
                       String pw_ANC_examine_HB,
                       String pw_ANC_examine_bloodgroup,
                       String pw_ANC_examine_uterineAlbumin,
                       String HRP_HB,
                       String HRP_hypertension140,
                       String HRP_hypertension160,
                       String HPR_grandmultipara,
                       String HPR_elderlyprimi,
                       String HPR_diabetics,
                       String HPR_preLSCS,
                       String HPR_breech,
                       String HPR_anyothers,
                       String inlabour,
                       String inlabour_SC,
                       String inlabour_PHC,
                       String inlabour_CHC,
                       String inlabour_private,
                       String inlabour_OPH,
                       String inlabour_admitted_facility,
                       String notlabour,
                       String notlabour_SC,
                       String notlabour_PHC,
                       String notlabour_CHC,
                       String notlabour_private,
                       String notlabour_OPH,
                       String notlabour_admitted_facility,
                       String CCSF_normal,
                       String CCSF_maternal,
                       String CCSF_newborn,
                       String arrivalPW_higher_facility,
                       String arrivalPW_home_healthy,
                       String arrivalPW_deaths_facility,
                       String arrivalPW_LAMA,
                       String normaldelivery_total_conducted,
                       String assisteddel_total_conducted_Episiotom,
                       String assisteddel_total_conducted_Outlet,
                       String assisteddel_total_conducted_ventouse,
                       String c_sec_conducted_elective,
                       String c_sec_conducted_emergency,
                       String outcomedel_live_birth,
                       String outcomedel_still_birth_fresh,
                       String outcomedel_still_birth_macreated,
                       String neonatal_higher_facility,
                       String neonatal_home_healthy,
                       String neonatal_deaths_facility,
                       String neonatal_LAMA,
                       String startTime,
                       String latlong,
                       String boostfacility,
                       String submitTime,
                       String appversion) {
        // Each parameter shadows its field, so the this. prefix is what stores the value. Without
        // it the parameter would be assigned to itself and the field would stay null.
        this.usertype = usertype;
        this.one_unique_id = one_unique_id;
        this.is_new_submission = is_new_submission;
        this.month = month;
        this.year = year;
        this.distcode = distcode;
        this.blockcode = blockcode;
        this.facilitycode = facilitycode;
        this.nmname = nmname;
        this.nmcode = nmcode;
        this.leveltype = leveltype;
        this.facilitylevel = facilitylevel;
        this.facilitytype = facilitytype;
        // The pw_ANC_examine_ values are independent of pw_visited_ANC: nothing checks that an
        // examination count is at most the visit count.
        this.pw_visited_ANC = pw_visited_ANC;
        this.pw_ANC_examine_weight = pw_ANC_examine_weight;
        this.pw_ANC_examine_BP = pw_ANC_examine_BP;
        this.pw_ANC_examine_perAbdomen = pw_ANC_examine_perAbdomen;
        this.pw_ANC_examine_HB = pw_ANC_examine_HB;
        this.pw_ANC_examine_bloodgroup = pw_ANC_examine_bloodgroup;
        this.pw_ANC_examine_uterineAlbumin = pw_ANC_examine_uterineAlbumin;
        // The HRP_ and HPR_ fields are separate names, each assigned from its own parameter, and
        // none is combined into a total here.
        this.HRP_HB = HRP_HB;
        this.HRP_hypertension140 = HRP_hypertension140;
        this.HRP_hypertension160 = HRP_hypertension160;
        this.HPR_grandmultipara = HPR_grandmultipara;
        this.HPR_elderlyprimi = HPR_elderlyprimi;
        this.HPR_diabetics = HPR_diabetics;
        this.HPR_preLSCS = HPR_preLSCS;
        this.HPR_breech = HPR_breech;
        this.HPR_anyothers = HPR_anyothers;
        // inlabour is not derived from its five place fields or from inlabour_admitted_facility. A
        // value of "4" with inlabour_SC "1" and inlabour_PHC "1" is kept as given.
        this.inlabour = inlabour;
        this.inlabour_SC = inlabour_SC;
        this.inlabour_PHC = inlabour_PHC;
        this.inlabour_CHC = inlabour_CHC;
        this.inlabour_private = inlabour_private;
        this.inlabour_OPH = inlabour_OPH;
        this.inlabour_admitted_facility = inlabour_admitted_facility;
        // The notlabour group mirrors inlabour field for field, and it has the same lack of
        // cross-checks.
        this.notlabour = notlabour;
        this.notlabour_SC = notlabour_SC;
        this.notlabour_PHC = notlabour_PHC;
        this.notlabour_CHC = notlabour_CHC;
        this.notlabour_private = notlabour_private;
        this.notlabour_OPH = notlabour_OPH;
        this.notlabour_admitted_facility = notlabour_admitted_facility;
        this.CCSF_normal = CCSF_normal;
        this.CCSF_maternal = CCSF_maternal;
        this.CCSF_newborn = CCSF_newborn;
        this.arrivalPW_higher_facility = arrivalPW_higher_facility;
        this.arrivalPW_home_healthy = arrivalPW_home_healthy;
        this.arrivalPW_deaths_facility = arrivalPW_deaths_facility;
        this.arrivalPW_LAMA = arrivalPW_LAMA;
        // Delivery counts and the outcomedel_ figures are unrelated strings, so live births plus
        // still births need not match the deliveries conducted.
        this.normaldelivery_total_conducted = normaldelivery_total_conducted;
        this.assisteddel_total_conducted_Episiotom = assisteddel_total_conducted_Episiotom;
        this.assisteddel_total_conducted_Outlet = assisteddel_total_conducted_Outlet;
        this.assisteddel_total_conducted_ventouse = assisteddel_total_conducted_ventouse;
        this.c_sec_conducted_elective = c_sec_conducted_elective;
        this.c_sec_conducted_emergency = c_sec_conducted_emergency;
        this.outcomedel_live_birth = outcomedel_live_birth;
        this.outcomedel_still_birth_fresh = outcomedel_still_birth_fresh;
        this.outcomedel_still_birth_macreated = outcomedel_still_birth_macreated;
        // The neonatal_ fields follow the same four-part pattern as arrivalPW_, and nothing
        // compares the two groups.
        this.neonatal_higher_facility = neonatal_higher_facility;
        this.neonatal_home_healthy = neonatal_home_healthy;
        this.neonatal_deaths_facility = neonatal_deaths_facility;
        this.neonatal_LAMA = neonatal_LAMA;
        // startTime through appversion share names with fields in NEDraftModel but are separate
        // fields, and nothing in either class copies values between them.
        this.startTime = startTime;
        this.latlong = latlong;
        this.boostfacility = boostfacility;
        this.submitTime = submitTime;
        this.appversion = appversion;
    }
}
