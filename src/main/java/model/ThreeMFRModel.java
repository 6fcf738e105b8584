/*
 * Holds one record of facility report values as plain public String fields, filled once by a
 * single all-argument constructor and then read or overwritten directly by callers. Nothing is
 * computed, parsed or checked here: counts, flags and identifiers are all kept as the text that
 * was passed in. The constructor's parameter order does not follow the field declaration order, so
 * code that builds an instance by position must match the parameter list, not the field list.
 */
package model;

/**
 * Has no no-argument constructor, getters, setters, equals or hashCode, so two instances holding
 * the same values compare unequal under the identity-based equals inherited from Object.
 */
public class ThreeMFRModel {
    /**
     * First field block: the three record keys, then the registration, emergency, OPD, IPD and
     * per-condition outcome values. Every field is public and non-final, so any holder of the
     * reference can change a value after construction. All values are Strings, even where names
     * suggest counts, so a caller that sums them must parse each one and handle null, empty or
     * non-numeric text itself.
     */
    public String three_unique_id,third_submission,mfrcode_get,total_registration,
            under_five_registration,emergency_total,
            emergency_pneumonia,emergency_diarrhoea,
            emergency_anemia,emergency_fever,emergency_sam,emergency_others,
            opd_total,opd_pneumonia,opd_diarrhoea,opd_anemia,
            opd_fever,opd_sam,opd_others,ipd_total,
            ipd_pneumonia,ipd_diarrhoea,ipd_anemia,ipd_fever,
            ipd_sam,ipd_others,total_send_home_healthy,total_lama,
            total_died_at_facility,total_referred_out,pneumonia_discharge,
            pneumonia_LAMA,pneumonia_died_facility,pneumonia_referredout,
            diarrhoea_discharge,diarrhoea_LAMA,diarrhoea_died_facility,
            diarrhoea_referredout,anemia_discharge,anemia_LAMA,anemia_died_facility,
            anemia_referredout,fever_discharge,fever_LAMA,fever_died_facility,
            fever_referredout,sam_discharge,sam_LAMA,sam_died_facility,
            sam_referredout,others_send_home_healthy,others_lamas,others_died_at_facility,
            others_referred_out;

    /**
     * Second field block, declared after the first but passed to the constructor before it. Each
     * of the nine newborn groups, from pre_birth_mild through newborn_comp_others, has the same
     * six suffixes: discharge, LAMA, died_facility, survive, died and status. They appear in that
     * order both here and in the parameter list.
     */
    public String avail_bloodbank,avail_bloodstorage_unit,BSUS_transfusion_done,
            BSUS_transfusion_maternal,
            pre_birth_mild_discharge,pre_birth_mild_LAMA,
            pre_birth_mild_died_facility,pre_birth_mild_survive,pre_birth_mild_died,pre_birth_mild_status,
            pre_birth_moderate_discharge,pre_birth_moderate_LAMA,
            pre_birth_moderate_died_facility,pre_birth_moderate_survive,pre_birth_moderate_died,pre_birth_moderate_status,
            pre_birth_serve_discharge,pre_birth_serve_LAMA,pre_birth_serve_died_facility,pre_birth_serve_survive,
            pre_birth_serve_died,pre_birth_serve_status,lbw1800_discharge,lbw1800_LAMA,lbw1800_died_facility,lbw1800_survive,
            lbw1800_died,lbw1800_status,lbw2800_discharge,lbw2800_LAMA,lbw2800_died_facility,lbw2800_survive,lbw2800_died,lbw2800_status,
            asphyxia_discharge,asphyxia_LAMA,asphyxia_died_facility,asphyxia_survive,
            asphyxia_died,asphyxia_status,infection_discharge,infection_LAMA,infection_died_facility,infection_survive,
            infection_died,infection_status,birth_anomalies_discharge,birth_anomalies_LAMA,birth_anomalies_died_facility,
            birth_anomalies_survive,birth_anomalies_died,birth_anomalies_status,newborn_comp_others_discharge,newborn_comp_others_LAMA,
            newborn_comp_others_died_facility,newborn_comp_others_survive,newborn_comp_others_died,newborn_comp_others_status;


    /**
     * Takes one String per field. The order is three_unique_id, third_submission and mfrcode_get
     * first, then the second field block, then the rest of the first block. Because every
     * parameter is a String, swapping two arguments still compiles. For example, a caller that
     * followed field declaration order would pass its total_registration value as the fourth
     * argument, and that value would land in avail_bloodbank.
     */
    public ThreeMFRModel(String three_unique_id, String third_submission, String mfrcode_get,
                         String avail_bloodbank,String avail_bloodstorage_unit, String BSUS_transfusion_done, String BSUS_transfusion_maternal,
                         String pre_birth_mild_discharge, String pre_birth_mild_LAMA, String pre_birth_mild_died_facility,
                         String pre_birth_mild_survive,String pre_birth_mild_died,String pre_birth_mild_status,
                         String pre_birth_moderate_discharge,String pre_birth_moderate_LAMA,
                         String pre_birth_moderate_died_facility,String pre_birth_moderate_survive,String pre_birth_moderate_died,
                         String pre_birth_moderate_status,String pre_birth_serve_discharge,String pre_birth_serve_LAMA,
                         String pre_birth_serve_died_facility,String pre_birth_serve_survive,String pre_birth_serve_died,
                         String pre_birth_serve_status,String lbw1800_discharge,String lbw1800_LAMA,String lbw1800_died_facility,
                         String lbw1800_survive,String lbw1800_died,String lbw1800_status,String lbw2800_discharge,String lbw2800_LAMA,
                         String lbw2800_died_facility,String lbw2800_survive,String lbw2800_died,String lbw2800_status,
                         String asphyxia_discharge,String asphyxia_LAMA,String asphyxia_died_facility,String asphyxia_survive,
                         String asphyxia_died,String asphyxia_status,String infection_discharge,String infection_LAMA,String infection_died_facility,
                         String infection_survive,String infection_died,String infection_status,String birth_anomalies_discharge,String birth_anomalies_LAMA,
                         String birth_anomalies_died_facility,String birth_anomalies_survive,String birth_anomalies_died,String birth_anomalies_status,
                         String newborn_comp_others_discharge,String newborn_comp_others_LAMA,String newborn_comp_others_died_facility,String newborn_comp_others_survive,
                         String newborn_comp_others_died,String newborn_comp_others_status,String total_registration,String under_five_registration,
                         String emergency_total, String emergency_pneumonia, String emergency_diarrhoea,
                         String emergency_anemia,String emergency_fever,String emergency_sam,String emergency_others,
                         String opd_total, String opd_pneumonia, String opd_diarrhoea, String opd_anemia,
                         String opd_fever,String opd_sam, String opd_others,String ipd_total,
                         String ipd_pneumonia, String ipd_diarrhoea, String ipd_anemia,String ipd_fever,
                         String ipd_sam, String ipd_others, String total_send_home_healthy,
                         String total_lama, String total_died_at_facility, String total_referred_out,
                         String pneumonia_discharge, String pneumonia_LAMA, String pneumonia_died_facility,
                         String pneumonia_referredout,String diarrhoea_discharge,
                         String diarrhoea_LAMA, String diarrhoea_died_facility, String diarrhoea_referredout,
                         String anemia_discharge, String anemia_LAMA, String anemia_died_facility,
                         String anemia_referredout, String fever_discharge, String fever_LAMA,
                         String fever_died_facility, String fever_referredout, String sam_discharge,
                         String sam_LAMA, String sam_died_facility,String sam_referredout,
                         String others_send_home_healthy, String others_lamas, String others_died_at_facility,
                         String others_referred_out){
        // Each assignment stores the given reference unchanged; null or empty strings are accepted
        // and kept as they are, with no defaulting.
        this.three_unique_id = three_unique_id;
        this.third_submission = third_submission;
        // These three keys are the only values that sit first in both the field list and the
        // parameter list, so their positions are the same whichever list a caller reads.
        this.mfrcode_get  = mfrcode_get;
        // The assignments from here through the newborn_comp_others group follow the constructor's
        // parameter order. That is why they come before the registration fields even though those
        // fields are declared first.
        this.avail_bloodbank = avail_bloodbank;
        this.avail_bloodstorage_unit = avail_bloodstorage_unit;
        this.BSUS_transfusion_done = BSUS_transfusion_done;
        this.BSUS_transfusion_maternal = BSUS_transfusion_maternal;
        this.pre_birth_mild_discharge = pre_birth_mild_discharge;
        this.pre_birth_mild_LAMA = pre_birth_mild_LAMA;
        this.pre_birth_mild_died_facility = pre_birth_mild_died_facility;
        this.pre_birth_mild_survive = pre_birth_mild_survive;
        this.pre_birth_mild_died = pre_birth_mild_died;
        this.pre_birth_mild_status = pre_birth_mild_status;
        this.pre_birth_moderate_discharge = pre_birth_moderate_discharge;
        this.pre_birth_moderate_LAMA = pre_birth_moderate_LAMA;
        this.pre_birth_moderate_died_facility = pre_birth_moderate_died_facility;
        this.pre_birth_moderate_survive = pre_birth_moderate_survive;
        this.pre_birth_moderate_died = pre_birth_moderate_died;
        this.pre_birth_moderate_status = pre_birth_moderate_status;
        this.pre_birth_serve_discharge = pre_birth_serve_discharge;
        this.pre_birth_serve_LAMA = pre_birth_serve_LAMA;
        this.pre_birth_serve_died_facility = pre_birth_serve_died_facility;
        this.pre_birth_serve_survive = pre_birth_serve_survive;
        this.pre_birth_serve_died = pre_birth_serve_died;
        this.pre_birth_serve_status = pre_birth_serve_status;
        // The lbw1800 and lbw2800 groups differ only by their prefix. Keep their six assignments
        // paired so that no value is cross-wired between the two.
        this.lbw1800_discharge = lbw1800_discharge;
        this.lbw1800_LAMA = lbw1800_LAMA;
        this.lbw1800_died_facility = lbw1800_died_facility;
        this.lbw1800_survive = lbw1800_survive;
        this.lbw1800_died = lbw1800_died;
        this.lbw1800_status = lbw1800_status;
        this.lbw2800_discharge = lbw2800_discharge;
        this.lbw2800_LAMA = lbw2800_LAMA;
        this.lbw2800_died_facility = lbw2800_died_facility;
        this.lbw2800_survive = lbw2800_survive;
        this.lbw2800_died = lbw2800_died;
        this.lbw2800_status = lbw2800_status;
        this.asphyxia_discharge = asphyxia_discharge;
        this.asphyxia_LAMA = asphyxia_LAMA;
        this.asphyxia_died_facility = asphyxia_died_facility;
        this.asphyxia_survive = asphyxia_survive;
        this.asphyxia_died = asphyxia_died;
        this.asphyxia_status = asphyxia_status;
        this.infection_discharge = infection_discharge;
        this.infection_LAMA = infection_LAMA;
        this.infection_died_facility = infection_died_facility;
        this.infection_survive = infection_survive;
        this.infection_died = infection_died;
        this.infection_status = infection_status;
        this.birth_anomalies_discharge = birth_anomalies_discharge;
        this.birth_anomalies_LAMA = birth_anomalies_LAMA;
        this.birth_anomalies_died_facility = birth_anomalies_died_facility;
        this.birth_anomalies_survive = birth_anomalies_survive;
        this.birth_anomalies_died = birth_anomalies_died;
        this.birth_anomalies_status = birth_anomalies_status;
        // The newborn_comp_others group closes the second block; the next assignments switch back
        // to fields from the first declaration block.
        this.newborn_comp_others_discharge = newborn_comp_others_discharge;
        this.newborn_comp_others_LAMA = newborn_comp_others_LAMA;
        this.newborn_comp_others_died_facility = newborn_comp_others_died_facility;
        this.newborn_comp_others_survive = newborn_comp_others_survive;
        this.newborn_comp_others_died = newborn_comp_others_died;
        this.newborn_comp_others_status = newborn_comp_others_status;


        // In this registration and emergency block, the assignment order matches both its
        // parameter order and its field order.
        this.total_registration = total_registration;
        this.under_five_registration = under_five_registration;
        // The emergency_total, opd_total and ipd_total values are stored independently of their
        // per-condition parts. Nothing here checks that the parts add up to the total, so a
        // mismatch such as a total of 10 with parts summing to 9 passes through to callers
        // unchanged.
        this.emergency_total = emergency_total;
        this.emergency_pneumonia = emergency_pneumonia;
        this.emergency_diarrhoea = emergency_diarrhoea;
        this.emergency_anemia = emergency_anemia;
        this.emergency_fever = emergency_fever;
        this.emergency_sam = emergency_sam;
        this.emergency_others = emergency_others;
        this.opd_total = opd_total;
        this.opd_pneumonia = opd_pneumonia;
        this.opd_diarrhoea = opd_diarrhoea;
        this.opd_anemia = opd_anemia;
        this.opd_fever = opd_fever;
        this.opd_sam = opd_sam;
        this.opd_others = opd_others;
        this.ipd_total = ipd_total;
        this.ipd_pneumonia = ipd_pneumonia;
        this.ipd_diarrhoea = ipd_diarrhoea;
        this.ipd_anemia = ipd_anemia;
        this.ipd_fever = ipd_fever;
        this.ipd_sam = ipd_sam;
        this.ipd_others = ipd_others;
        // The four outcome totals are likewise kept as given, with no check against the sum of the
        // matching pneumonia through others outcome fields below.
        this.total_send_home_healthy = total_send_home_healthy;
        this.total_lama = total_lama;
        this.total_died_at_facility = total_died_at_facility;
        this.total_referred_out = total_referred_out;
        // Each condition has an outcome group of four: discharge, LAMA, died_facility and
        // referredout, for pneumonia, diarrhoea, anemia, fever and sam in that order.
        this.pneumonia_discharge = pneumonia_discharge;
        this.pneumonia_LAMA = pneumonia_LAMA;
        this.pneumonia_died_facility = pneumonia_died_facility;
        this.pneumonia_referredout = pneumonia_referredout;
        this.diarrhoea_discharge = diarrhoea_discharge;
        this.diarrhoea_LAMA = diarrhoea_LAMA;
        this.diarrhoea_died_facility = diarrhoea_died_facility;
        this.diarrhoea_referredout = diarrhoea_referredout;
        this.anemia_discharge = anemia_discharge;
        this.anemia_LAMA = anemia_LAMA;
        this.anemia_died_facility = anemia_died_facility;
        this.anemia_referredout = anemia_referredout;
        this.fever_discharge = fever_discharge;
        this.fever_LAMA = fever_LAMA;
        this.fever_died_facility = fever_died_facility;
        this.fever_referredout = fever_referredout;
        this.sam_discharge = sam_discharge;
        this.sam_LAMA = sam_LAMA;
        this.sam_died_facility = sam_died_facility;
        this.sam_referredout = sam_referredout;
        // The others group uses different suffixes (send_home_healthy, lamas, died_at_facility,
        // referred_out) from the condition groups above. A search or rename based on the shared
        // suffix pattern will miss these four fields.
        this.others_send_home_healthy = others_send_home_healthy;
        this.others_lamas = others_lamas;
        this.others_died_at_facility = others_died_at_facility;
        // Any field added to either block needs a matching parameter and assignment here. Without
        // them it keeps the reference default of null after construction, and no error is raised.
        this.others_referred_out = others_referred_out;
    }
}
