package session;

/**
 * Holds 51 public String fields: a registration pair, three groups of seven counts (emergency,
 * opd, ipd), and a 7×4 grid of outcome counts. Every field has a get/set pair that reads or writes
 * it directly, with no conversion, validation or default. So a value read back is the same
 * reference last stored, whether it was stored through the setter or through the public field.
 * Each field is null until something assigns it.
 */
public class SessionEight {

    /**
     * Counts are kept as text, so null, "" and "0" are three distinct states. A caller that needs
     * a number must parse the value itself: Integer.parseInt("15") gives 15, while parsing null or
     * "" throws NumberFormatException.
     */
    public String total_registration_str;
    public String under_five_registration_str;

    /**
     * The emergency group is one total plus six category fields, in the order pneumonia,
     * diarrhoea, anemia, fever, sam, others. The class never adds the categories or compares them
     * with the total. With a total of "10" and categories "2", "3", "1", "0", "1", "1" (which sum
     * to 8), both values are kept exactly as given.
     */
    public String emergency_total_str;
    public String emergency_pneumonia_str;
    public String emergency_diarrhoea_str;
    public String emergency_anemia_str;
    public String emergency_fever_str;
    public String emergency_sam_str;
    public String emergency_others_str;

    /**
     * The opd group repeats the emergency layout field for field: a total first, then the same six
     * categories in the same order.
     */
    public String opd_total_str;
    public String opd_pneumonia_str;
    public String opd_diarrhoea_str;
    public String opd_anemia_str;
    public String opd_fever_str;
    public String opd_sam_str;
    public String opd_others_str;

    /**
     * The ipd group is the third group with the same seven-field layout. The three groups are
     * independent, so a value set in one never changes a field in another.
     */
    public String ipd_total_str;
    public String ipd_pneumonia_str;
    public String ipd_diarrhoea_str;
    public String ipd_anemia_str;
    public String ipd_fever_str;
    public String ipd_sam_str;
    public String ipd_others_str;

    /**
     * The outcome totals hold four outcomes, in the order send_home_healthy, lama,
     * died_at_facility, referred_out. Like the setting totals, they are stored as given and are
     * never derived from the per-category rows below.
     */
    public String total_send_home_healthy_str;
    public String total_lama_str;
    public String total_died_at_facility_str;
    public String total_referred_out_str;

    /**
     * One block of four follows for each category, in the same category order as the setting
     * groups. Each block lists the outcomes in the same order as the total block. Together with
     * the totals this makes a 7×4 grid of 28 fields, named category_outcome_str.
     */
    public String pneumonia_send_home_healthy_str;
    public String pneumonia_lama_str;
    public String pneumonia_died_at_facility_str;
    public String pneumonia_referred_out_str;

    public String diarrhoea_send_home_healthy_str;
    public String diarrhoea_lama_str;
    public String diarrhoea_died_at_facility_str;
    public String diarrhoea_referred_out_str;

    public String anemia_send_home_healthy_str;
    public String anemia_lama_str;
    public String anemia_died_at_facility_str;
    public String anemia_referred_out_str;

    public String fever_send_home_healthy_str;
    public String fever_lama_str;
    public String fever_died_at_facility_str;
    public String fever_referred_out_str;

    public String sam_send_home_healthy_str;
    public String sam_lama_str;
    public String sam_died_at_facility_str;
    public String sam_referred_out_str;

    /**
     * The others block is the last row of the outcome grid. Any count not placed in the five named
     * categories has only this row to go in.
     */
    public String others_send_home_healthy_str;
    public String others_lama_str;
    public String others_died_at_facility_str;
    public String others_referred_out_str;

    /**
     * Each getter returns its field unchanged: null if it was never assigned, and with no trimming
     * or formatting of whatever string was stored.
     */
    public String getTotal_registration_str() {
        return total_registration_str;
    }

    /**
     * Each setter overwrites its field unconditionally, so with repeated calls the last value
     * wins. Because the field is also public, a later direct assignment bypasses the setter and
     * wins too. After setTotal_registration_str("20") followed by total_registration_str = "25",
     * the getter returns "25".
     */
    public void setTotal_registration_str(String total_registration_str) {
        this.total_registration_str = total_registration_str;
    }

    public String getUnder_five_registration_str() {
        return under_five_registration_str;
    }

    public void setUnder_five_registration_str(String under_five_registration_str) {
        this.under_five_registration_str = under_five_registration_str;
    }

    /**
     * The emergency accessors start here, one get/set pair per field. Setting the total does not
     * touch the category fields, and setting a category does not update the total.
     */
    public String getEmergency_total_str() {
        return emergency_total_str;
    }

    public void setEmergency_total_str(String emergency_total_str) {
        this.emergency_total_str = emergency_total_str;
    }

    public String getEmergency_pneumonia_str() {
        return emergency_pneumonia_str;
    }

    public void setEmergency_pneumonia_str(String emergency_pneumonia_str) {
        this.emergency_pneumonia_str = emergency_pneumonia_str;
    }

    public String getEmergency_diarrhoea_str() {
        return emergency_diarrhoea_str;
    }

    public void setEmergency_diarrhoea_str(String emergency_diarrhoea_str) {
        this.emergency_diarrhoea_str = emergency_diarrhoea_str;
    }

    public String getEmergency_anemia_str() {
        return emergency_anemia_str;
    }

    public void setEmergency_anemia_str(String emergency_anemia_str) {
        this.emergency_anemia_str = emergency_anemia_str;
    }

    public String getEmergency_fever_str() {
        return emergency_fever_str;
    }

    public void setEmergency_fever_str(String emergency_fever_str) {
        this.emergency_fever_str = emergency_fever_str;
    }

    public String getEmergency_sam_str() {
        return emergency_sam_str;
    }

    public void setEmergency_sam_str(String emergency_sam_str) {
        this.emergency_sam_str = emergency_sam_str;
    }

    public String getEmergency_others_str() {
        return emergency_others_str;
    }

    public void setEmergency_others_str(String emergency_others_str) {
        this.emergency_others_str = emergency_others_str;
    }

    /**
     * The opd accessors follow the same pattern as the emergency ones, one pair per field in
     * declaration order.
     */
    public String getOpd_total_str() {
        return opd_total_str;
    }

    public void setOpd_total_str(String opd_total_str) {
        this.opd_total_str = opd_total_str;
    }

    public String getOpd_pneumonia_str() {
        return opd_pneumonia_str;
    }

    public void setOpd_pneumonia_str(String opd_pneumonia_str) {
        this.opd_pneumonia_str = opd_pneumonia_str;
    }

    public String getOpd_diarrhoea_str() {
        return opd_diarrhoea_str;
    }

    public void setOpd_diarrhoea_str(String opd_diarrhoea_str) {
        this.opd_diarrhoea_str = opd_diarrhoea_str;
    }

    public String getOpd_anemia_str() {
        return opd_anemia_str;
    }

    public void setOpd_anemia_str(String opd_anemia_str) {
        this.opd_anemia_str = opd_anemia_str;
    }

    public String getOpd_fever_str() {
        return opd_fever_str;
    }

    public void setOpd_fever_str(String opd_fever_str) {
        this.opd_fever_str = opd_fever_str;
    }

    public String getOpd_sam_str() {
        return opd_sam_str;
    }

    public void setOpd_sam_str(String opd_sam_str) {
        this.opd_sam_str = opd_sam_str;
    }

    public String getOpd_others_str() {
        return opd_others_str;
    }

    public void setOpd_others_str(String opd_others_str) {
        this.opd_others_str = opd_others_str;
    }

    /**
     * The ipd accessors are the last of the three setting groups. They read and write only ipd
     * fields.
     */
    public String getIpd_total_str() {
        return ipd_total_str;
    }

    public void setIpd_total_str(String ipd_total_str) {
        this.ipd_total_str = ipd_total_str;
    }

    public String getIpd_pneumonia_str() {
        return ipd_pneumonia_str;
    }

    public void setIpd_pneumonia_str(String ipd_pneumonia_str) {
        this.ipd_pneumonia_str = ipd_pneumonia_str;
    }

    public String getIpd_diarrhoea_str() {
        return ipd_diarrhoea_str;
    }

    public void setIpd_diarrhoea_str(String ipd_diarrhoea_str) {
        this.ipd_diarrhoea_str = ipd_diarrhoea_str;
    }

    public String getIpd_anemia_str() {
        return ipd_anemia_str;
    }

    public void setIpd_anemia_str(String ipd_anemia_str) {
        this.ipd_anemia_str = ipd_anemia_str;
    }

    public String getIpd_fever_str() {
        return ipd_fever_str;
    }

    public void setIpd_fever_str(String ipd_fever_str) {
        this.ipd_fever_str = ipd_fever_str;
    }

    public String getIpd_sam_str() {
        return ipd_sam_str;
    }

    public void setIpd_sam_str(String ipd_sam_str) {
        this.ipd_sam_str = ipd_sam_str;
    }

    public String getIpd_others_str() {
        return ipd_others_str;
    }

    public void setIpd_others_str(String ipd_others_str) {
        this.ipd_others_str = ipd_others_str;
    }

    /**
     * The outcome-total accessors start here. Storing a value through setTotal_lama_str, for
     * example, leaves every per-category lama field as it was.
     */
    public String getTotal_send_home_healthy_str() {
        return total_send_home_healthy_str;
    }

    public void setTotal_send_home_healthy_str(String total_send_home_healthy_str) {
        this.total_send_home_healthy_str = total_send_home_healthy_str;
    }

    public String getTotal_lama_str() {
        return total_lama_str;
    }

    public void setTotal_lama_str(String total_lama_str) {
        this.total_lama_str = total_lama_str;
    }

    public String getTotal_died_at_facility_str() {
        return total_died_at_facility_str;
    }

    public void setTotal_died_at_facility_str(String total_died_at_facility_str) {
        this.total_died_at_facility_str = total_died_at_facility_str;
    }

    public String getTotal_referred_out_str() {
        return total_referred_out_str;
    }

    public void setTotal_referred_out_str(String total_referred_out_str) {
        this.total_referred_out_str = total_referred_out_str;
    }

    /**
     * Accessor names follow one pattern: the field name with its first letter capitalised and its
     * underscores kept. For example, pneumonia_lama_str pairs with getPneumonia_lama_str and
     * setPneumonia_lama_str. Renaming a field without its two accessors would break that pairing.
     */
    public String getPneumonia_send_home_healthy_str() {
        return pneumonia_send_home_healthy_str;
    }

    public void setPneumonia_send_home_healthy_str(String pneumonia_send_home_healthy_str) {
        this.pneumonia_send_home_healthy_str = pneumonia_send_home_healthy_str;
    }

    public String getPneumonia_lama_str() {
        return pneumonia_lama_str;
    }

    public void setPneumonia_lama_str(String pneumonia_lama_str) {
        this.pneumonia_lama_str = pneumonia_lama_str;
    }

    public String getPneumonia_died_at_facility_str() {
        return pneumonia_died_at_facility_str;
    }

    public void setPneumonia_died_at_facility_str(String pneumonia_died_at_facility_str) {
        this.pneumonia_died_at_facility_str = pneumonia_died_at_facility_str;
    }

    public String getPneumonia_referred_out_str() {
        return pneumonia_referred_out_str;
    }

    public void setPneumonia_referred_out_str(String pneumonia_referred_out_str) {
        this.pneumonia_referred_out_str = pneumonia_referred_out_str;
    }

    /**
     * The diarrhoea outcome accessors come next. Every outcome block's accessors appear in the
     * same outcome order as its fields.
     */
    public String getDiarrhoea_send_home_healthy_str() {
        return diarrhoea_send_home_healthy_str;
    }

    public void setDiarrhoea_send_home_healthy_str(String diarrhoea_send_home_healthy_str) {
        this.diarrhoea_send_home_healthy_str = diarrhoea_send_home_healthy_str;
    }

    public String getDiarrhoea_lama_str() {
        return diarrhoea_lama_str;
    }

    public void setDiarrhoea_lama_str(String diarrhoea_lama_str) {
        this.diarrhoea_lama_str = diarrhoea_lama_str;
    }

    public String getDiarrhoea_died_at_facility_str() {
        return diarrhoea_died_at_facility_str;
    }

    public void setDiarrhoea_died_at_facility_str(String diarrhoea_died_at_facility_str) {
        this.diarrhoea_died_at_facility_str = diarrhoea_died_at_facility_str;
    }

    public String getDiarrhoea_referred_out_str() {
        return diarrhoea_referred_out_str;
    }

    public void setDiarrhoea_referred_out_str(String diarrhoea_referred_out_str) {
        this.diarrhoea_referred_out_str = diarrhoea_referred_out_str;
    }

    public String getAnemia_send_home_healthy_str() {
        return anemia_send_home_healthy_str;
    }

    public void setAnemia_send_home_healthy_str(String anemia_send_home_healthy_str) {
        this.anemia_send_home_healthy_str = anemia_send_home_healthy_str;
    }

    public String getAnemia_lama_str() {
        return anemia_lama_str;
    }

    public void setAnemia_lama_str(String anemia_lama_str) {
        this.anemia_lama_str = anemia_lama_str;
    }

    public String getAnemia_died_at_facility_str() {
        return anemia_died_at_facility_str;
    }

    public void setAnemia_died_at_facility_str(String anemia_died_at_facility_str) {
        this.anemia_died_at_facility_str = anemia_died_at_facility_str;
    }

    public String getAnemia_referred_out_str() {
        return anemia_referred_out_str;
    }

    public void setAnemia_referred_out_str(String anemia_referred_out_str) {
        this.anemia_referred_out_str = anemia_referred_out_str;
    }

    /**
     * The fever outcome accessors come next. A null passed to any of these setters is stored as is
     * and returned by the matching getter.
     */
    public String getFever_send_home_healthy_str() {
        return fever_send_home_healthy_str;
    }

    public void setFever_send_home_healthy_str(String fever_send_home_healthy_str) {
        this.fever_send_home_healthy_str = fever_send_home_healthy_str;
    }

    public String getFever_lama_str() {
        return fever_lama_str;
    }

    public void setFever_lama_str(String fever_lama_str) {
        this.fever_lama_str = fever_lama_str;
    }

    public String getFever_died_at_facility_str() {
        return fever_died_at_facility_str;
    }

    public void setFever_died_at_facility_str(String fever_died_at_facility_str) {
        this.fever_died_at_facility_str = fever_died_at_facility_str;
    }

    public String getFever_referred_out_str() {
        return fever_referred_out_str;
    }

    public void setFever_referred_out_str(String fever_referred_out_str) {
        this.fever_referred_out_str = fever_referred_out_str;
    }

    /**
     * The sam outcome accessors keep the name exactly as declared in their field names, following
     * the same capitalisation pattern as the other blocks.
     */
    public String getSam_send_home_healthy_str() {
        return sam_send_home_healthy_str;
    }

    public void setSam_send_home_healthy_str(String sam_send_home_healthy_str) {
        this.sam_send_home_healthy_str = sam_send_home_healthy_str;
    }

    public String getSam_lama_str() {
        return sam_lama_str;
    }

    public void setSam_lama_str(String sam_lama_str) {
        this.sam_lama_str = sam_lama_str;
    }

    public String getSam_died_at_facility_str() {
        return sam_died_at_facility_str;
    }

    public void setSam_died_at_facility_str(String sam_died_at_facility_str) {
        this.sam_died_at_facility_str = sam_died_at_facility_str;
    }

    public String getSam_referred_out_str() {
        return sam_referred_out_str;
    }

    public void setSam_referred_out_str(String sam_referred_out_str) {
        this.sam_referred_out_str = sam_referred_out_str;
    }

    /**
     * The others outcome accessors are the final block of the grid. After them, all 51 fields have
     * exactly one getter and one setter each.
     */
    public String getOthers_send_home_healthy_str() {
        return others_send_home_healthy_str;
    }

    public void setOthers_send_home_healthy_str(String others_send_home_healthy_str) {
        this.others_send_home_healthy_str = others_send_home_healthy_str;
    }

    public String getOthers_lama_str() {
        return others_lama_str;
    }

    public void setOthers_lama_str(String others_lama_str) {
        this.others_lama_str = others_lama_str;
    }

    public String getOthers_died_at_facility_str() {
        return others_died_at_facility_str;
    }

    public void setOthers_died_at_facility_str(String others_died_at_facility_str) {
        this.others_died_at_facility_str = others_died_at_facility_str;
    }

    public String getOthers_referred_out_str() {
        return others_referred_out_str;
    }

    /**
     * This is the last setter. Like every setter here, it returns nothing and performs no check,
     * so an empty or non-numeric string is accepted and stored.
     */
    public void setOthers_referred_out_str(String others_referred_out_str) {
        this.others_referred_out_str = others_referred_out_str;
    }

}
