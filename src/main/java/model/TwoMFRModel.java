/*
 * Holds one record of 117 string values: three identifying fields followed by nineteen groups of
 * six fields, each group repeating the suffixes after_discharge, LAMA, died_facility, survive,
 * died and status_unknown. The single constructor copies each argument, by position, into the
 * public field of the same name, with no parsing, trimming or null checks, so whatever text the
 * caller supplies, null or empty included, is what later readers see. No method reads or combines
 * the fields, and because they are public and non-final, any holder of the object can overwrite
 * them after construction.
 */
package model;

/**
 * Every field is a plain String, so values that look numeric stay text here; converting them, and
 * handling text that fails to convert, is left to the code that reads the object. There is no
 * no-argument constructor, so each instance must be built through the full positional constructor
 * below.
 */
public class TwoMFRModel {
    /**
     * First constructor argument, copied unchanged; uniqueness is not checked here, so two
     * instances may carry the same value.
     */
    public String two_unique_id;
    /**
     * Second constructor argument, stored as given; no format or range is enforced.
     */
    public String second_submission;
    /**
     * Third constructor argument and the last identifying field; every field after it belongs to
     * one of the six-field groups.
     */
    public String mfrcode_get;

    /**
     * Opens the prolab group at constructor position 4. Each group takes six consecutive positions
     * in the fixed suffix order, so group k, counting prolab as 0, spans positions 4 + 6k to 9 +
     * 6k; for prolab that is 4 to 9.
     */
    public String prolab_after_discharge;

    public String prolab_LAMA;

    public String prolab_died_facility;

    public String prolab_survive;

    public String prolab_died;

    public String prolab_status_unknown;

    /**
     * OL group, k = 1, so its values arrive as arguments 10 through 15, with OL_status_unknown at
     * 15.
     */
    public String OL_after_discharge;

    public String OL_LAMA;

    public String OL_died_facility;

    public String OL_survive;

    public String OL_died;

    public String OL_status_unknown;

    /**
     * hour12 group, k = 2: arguments 16 to 21. Its layout matches every other group, so adding a
     * suffix means adding one field, one parameter and one assignment in each of the nineteen
     * groups.
     */
    public String hour12_after_discharge;

    public String hour12_LAMA;

    public String hour12_died_facility;

    public String hour12_survive;

    public String hour12_died;

    public String hour12_status_unknown;

    /**
     * hour18 group, k = 3: arguments 22 to 27, kept apart from hour12 with no shared field.
     */
    public String hour18_after_discharge;

    public String hour18_LAMA;

    public String hour18_died_facility;

    public String hour18_survive;

    public String hour18_died;

    public String hour18_status_unknown;

    /**
     * PIH group, k = 4: arguments 28 to 33.
     */
    public String PIH_after_discharge;

    public String PIH_LAMA;

    public String PIH_died_facility;

    public String PIH_survive;

    public String PIH_died;

    public String PIH_status_unknown;

    /**
     * MPE group, k = 5: arguments 34 to 39.
     */
    public String MPE_after_discharge;

    public String MPE_LAMA;

    public String MPE_died_facility;

    public String MPE_survive;

    public String MPE_died;

    public String MPE_status_unknown;

    /**
     * SPE group, k = 6: arguments 40 to 45.
     */
    public String SPE_after_discharge;

    public String SPE_LAMA;

    public String SPE_died_facility;

    public String SPE_survive;

    public String SPE_died;

    public String SPE_status_unknown;

    /**
     * APH group, k = 7: arguments 46 to 51.
     */
    public String APH_after_discharge;

    public String APH_LAMA;

    public String APH_died_facility;

    public String APH_survive;

    public String APH_died;

    public String APH_status_unknown;

    /**
     * sepsis group, k = 8: arguments 52 to 57.
     */
    public String sepsis_after_discharge;

    public String sepsis_LAMA;

    public String sepsis_died_facility;

    public String sepsis_survive;

    public String sepsis_died;

    public String sepsis_status_unknown;

    /**
     * PL_withwithout group, k = 9: arguments 58 to 63.
     */
    public String PL_withwithout_after_discharge;

    public String PL_withwithout_LAMA;

    public String PL_withwithout_died_facility;

    public String PL_withwithout_survive;

    public String PL_withwithout_died;

    public String PL_withwithout_status_unknown;

    /**
     * pr_withfever group, k = 10: arguments 64 to 69.
     */
    public String pr_withfever_after_discharge;

    public String pr_withfever_LAMA;

    public String pr_withfever_died_facility;

    public String pr_withfever_survive;

    public String pr_withfever_died;

    public String pr_withfever_status_unknown;

    /**
     * pr_withoutfever group, k = 11: arguments 70 to 75, right after pr_withfever; a shift of six
     * here would swap the two groups without any compile error.
     */
    public String pr_withoutfever_after_discharge;

    public String pr_withoutfever_LAMA;

    public String pr_withoutfever_died_facility;

    public String pr_withoutfever_survive;

    public String pr_withoutfever_died;

    public String pr_withoutfever_status_unknown;

    /**
     * pph_atonic group, k = 12: arguments 76 to 81.
     */
    public String pph_atonic_after_discharge;

    public String pph_atonic_LAMA;

    public String pph_atonic_died_facility;

    public String pph_atonic_survive;

    public String pph_atonic_died;

    public String pph_atonic_status_unknown;

    /**
     * pph_tear group, k = 13: arguments 82 to 87.
     */
    public String pph_tear_after_discharge;

    public String pph_tear_LAMA;

    public String pph_tear_died_facility;

    public String pph_tear_survive;

    public String pph_tear_died;

    public String pph_tear_status_unknown;

    /**
     * pph_plasenta group, k = 14: arguments 88 to 93.
     */
    public String pph_plasenta_after_discharge;

    public String pph_plasenta_LAMA;

    public String pph_plasenta_died_facility;

    public String pph_plasenta_survive;

    public String pph_plasenta_died;

    public String pph_plasenta_status_unknown;

    /**
     * pph_cause group, k = 15: arguments 94 to 99.
     */
    public String pph_cause_after_discharge;

    public String pph_cause_LAMA;

    public String pph_cause_died_facility;

    public String pph_cause_survive;

    public String pph_cause_died;

    public String pph_cause_status_unknown;

    /**
     * mid_anemia group, k = 16: arguments 100 to 105.
     */
    public String mid_anemia_after_discharge;

    public String mid_anemia_LAMA;

    public String mid_anemia_died_facility;

    public String mid_anemia_survive;

    public String mid_anemia_died;

    public String mid_anemia_status_unknown;

    /**
     * severe_anemia group, k = 17: arguments 106 to 111.
     */
    public String severe_anemia_after_discharge;

    public String severe_anemia_LAMA;

    public String severe_anemia_died_facility;

    public String severe_anemia_survive;

    public String severe_anemia_died;

    public String severe_anemia_status_unknown;

    /**
     * others group, k = 18 and the last: arguments 112 to 117, so others_status_unknown is the
     * final constructor argument.
     */
    public String others_after_discharge;

    public String others_LAMA;

    public String others_died_facility;

    public String others_survive;

    public String others_died;

    public String others_status_unknown;

    /**
     * Takes 117 String arguments in exactly the order the fields are declared and assigns each to
     * its namesake. Because every parameter has the same type, a call that swaps the values meant
     * for PIH_after_discharge and PIH_LAMA still compiles and stores each in the other's field;
     * only a wrong argument count is rejected. When changing the list, edit the field, the
     * parameter and the assignment together, and any caller must follow the same order.
     */
    public TwoMFRModel(String two_unique_id, String second_submission, String mfrcode_get,
                       String prolab_after_discharge,
                       String prolab_LAMA,
                       String prolab_died_facility,
                       String prolab_survive,
                       String prolab_died,
                       String prolab_status_unknown,

                       String OL_after_discharge,

                       String OL_LAMA,

                       String OL_died_facility,

                       String OL_survive,

                       String OL_died,

                       String OL_status_unknown,

                       String hour12_after_discharge,

                       String hour12_LAMA,

                       String hour12_died_facility,

                       String hour12_survive,

                       String hour12_died,

                       String hour12_status_unknown,

                       String hour18_after_discharge,

                       String hour18_LAMA,

                       String hour18_died_facility,

                       String hour18_survive,

                       String hour18_died,

                       String hour18_status_unknown,

                       String PIH_after_discharge,

                       String PIH_LAMA,

                       String PIH_died_facility,

                       String PIH_survive,

                       String PIH_died,

                       String PIH_status_unknown,

                       String MPE_after_discharge,

                       String MPE_LAMA,

                       String MPE_died_facility,

                       String MPE_survive,

                       String MPE_died,

                       String MPE_status_unknown,

                       String SPE_after_discharge,

                       String SPE_LAMA,

                       String SPE_died_facility,

                       String SPE_survive,

                       String SPE_died,

                       String SPE_status_unknown,

                       String APH_after_discharge,

                       String APH_LAMA,

                       String APH_died_facility,

                       String APH_survive,

                       String APH_died,

                       String APH_status_unknown,

                       String sepsis_after_discharge,

                       String sepsis_LAMA,

                       String sepsis_died_facility,

                       String sepsis_survive,

                       String sepsis_died,

                       String sepsis_status_unknown,

                       String PL_withwithout_after_discharge,

                       String PL_withwithout_LAMA,

                       String PL_withwithout_died_facility,

                       String PL_withwithout_survive,

                       String PL_withwithout_died,

                       String PL_withwithout_status_unknown,

                       String pr_withfever_after_discharge,

                       String pr_withfever_LAMA,

                       String pr_withfever_died_facility,

                       String pr_withfever_survive,

                       String pr_withfever_died,

                       String pr_withfever_status_unknown,

                       String pr_withoutfever_after_discharge,

                       String pr_withoutfever_LAMA,

                       String pr_withoutfever_died_facility,

                       String pr_withoutfever_survive,

                       String pr_withoutfever_died,

                       String pr_withoutfever_status_unknown,

                       String pph_atonic_after_discharge,

                       String pph_atonic_LAMA,

                       String pph_atonic_died_facility,

                       String pph_atonic_survive,

                       String pph_atonic_died,

                       String pph_atonic_status_unknown,

                       String pph_tear_after_discharge,

                       String pph_tear_LAMA,

                       String pph_tear_died_facility,

                       String pph_tear_survive,

                       String pph_tear_died,

                       String pph_tear_status_unknown,

                       String pph_plasenta_after_discharge,

                       String pph_plasenta_LAMA,

                       String pph_plasenta_died_facility,

                       String pph_plasenta_survive,

                       String pph_plasenta_died,

                       String pph_plasenta_status_unknown,

                       String pph_cause_after_discharge,

                       String pph_cause_LAMA,

                       String pph_cause_died_facility,

                       String pph_cause_survive,

                       String pph_cause_died,

                       String pph_cause_status_unknown,

                       String mid_anemia_after_discharge,

                       String mid_anemia_LAMA,

                       String mid_anemia_died_facility,

                       String mid_anemia_survive,

                       String mid_anemia_died,

                       String mid_anemia_status_unknown,

                       String severe_anemia_after_discharge,

                       String severe_anemia_LAMA,

                       String severe_anemia_died_facility,

                       String severe_anemia_survive,

                       String severe_anemia_died,

                       String severe_anemia_status_unknown,

                       String others_after_discharge,

                       String others_LAMA,

                       String others_died_facility,

                       String others_survive,

                       String others_died,

                       String others_status_unknown
    ) {
        // Assignments follow declaration order one to one. Each parameter shadows its field, so
        // the this. prefix is what makes the value reach the object; without it a line would
        // assign the parameter to itself and leave that field null.
        this.two_unique_id = two_unique_id;
        this.second_submission = second_submission;
        this.mfrcode_get = mfrcode_get;
        // Group assignments start here, six lines per group in suffix order, matching the field
        // and parameter layout above.
        this.prolab_after_discharge = prolab_after_discharge;
        this.prolab_LAMA = prolab_LAMA;
        this.prolab_died_facility = prolab_died_facility;
        this.prolab_survive = prolab_survive;
        this.prolab_died = prolab_died;
        this.prolab_status_unknown = prolab_status_unknown;
        // OL values go only into OL fields; nothing is carried over or defaulted from the prolab
        // group.
        this.OL_after_discharge = OL_after_discharge;
        this.OL_LAMA = OL_LAMA;
        this.OL_died_facility = OL_died_facility;
        this.OL_survive = OL_survive;
        this.OL_died = OL_died;
        this.OL_status_unknown = OL_status_unknown;
        this.hour12_after_discharge = hour12_after_discharge;
        this.hour12_LAMA = hour12_LAMA;
        this.hour12_died_facility = hour12_died_facility;
        this.hour12_survive = hour12_survive;
        this.hour12_died = hour12_died;
        this.hour12_status_unknown = hour12_status_unknown;
        this.hour18_after_discharge = hour18_after_discharge;
        this.hour18_LAMA = hour18_LAMA;
        this.hour18_died_facility = hour18_died_facility;
        this.hour18_survive = hour18_survive;
        this.hour18_died = hour18_died;
        this.hour18_status_unknown = hour18_status_unknown;
        this.PIH_after_discharge = PIH_after_discharge;
        this.PIH_LAMA = PIH_LAMA;
        this.PIH_died_facility = PIH_died_facility;
        this.PIH_survive = PIH_survive;
        this.PIH_died = PIH_died;
        this.PIH_status_unknown = PIH_status_unknown;
        this.MPE_after_discharge = MPE_after_discharge;
        this.MPE_LAMA = MPE_LAMA;
        this.MPE_died_facility = MPE_died_facility;
        this.MPE_survive = MPE_survive;
        this.MPE_died = MPE_died;
        this.MPE_status_unknown = MPE_status_unknown;
        this.SPE_after_discharge = SPE_after_discharge;
        this.SPE_LAMA = SPE_LAMA;
        this.SPE_died_facility = SPE_died_facility;
        this.SPE_survive = SPE_survive;
        this.SPE_died = SPE_died;
        this.SPE_status_unknown = SPE_status_unknown;
        this.APH_after_discharge = APH_after_discharge;
        this.APH_LAMA = APH_LAMA;
        this.APH_died_facility = APH_died_facility;
        this.APH_survive = APH_survive;
        this.APH_died = APH_died;
        this.APH_status_unknown = APH_status_unknown;
        this.sepsis_after_discharge = sepsis_after_discharge;
        this.sepsis_LAMA = sepsis_LAMA;
        this.sepsis_died_facility = sepsis_died_facility;
        this.sepsis_survive = sepsis_survive;
        this.sepsis_died = sepsis_died;
        this.sepsis_status_unknown = sepsis_status_unknown;
        // Like every other assignment, these copy references only, so a null argument leaves a
        // null field.
        this.PL_withwithout_after_discharge = PL_withwithout_after_discharge;
        this.PL_withwithout_LAMA = PL_withwithout_LAMA;
        this.PL_withwithout_died_facility = PL_withwithout_died_facility;
        this.PL_withwithout_survive = PL_withwithout_survive;
        this.PL_withwithout_died = PL_withwithout_died;
        this.PL_withwithout_status_unknown = PL_withwithout_status_unknown;
        // The fever and no-fever groups are stored independently; nothing here totals or
        // cross-checks them.
        this.pr_withfever_after_discharge = pr_withfever_after_discharge;
        this.pr_withfever_LAMA = pr_withfever_LAMA;
        this.pr_withfever_died_facility = pr_withfever_died_facility;
        this.pr_withfever_survive = pr_withfever_survive;
        this.pr_withfever_died = pr_withfever_died;
        this.pr_withfever_status_unknown = pr_withfever_status_unknown;
        this.pr_withoutfever_after_discharge = pr_withoutfever_after_discharge;
        this.pr_withoutfever_LAMA = pr_withoutfever_LAMA;
        this.pr_withoutfever_died_facility = pr_withoutfever_died_facility;
        this.pr_withoutfever_survive = pr_withoutfever_survive;
        this.pr_withoutfever_died = pr_withoutfever_died;
        this.pr_withoutfever_status_unknown = pr_withoutfever_status_unknown;
        this.pph_atonic_after_discharge = pph_atonic_after_discharge;
        this.pph_atonic_LAMA = pph_atonic_LAMA;
        this.pph_atonic_died_facility = pph_atonic_died_facility;
        this.pph_atonic_survive = pph_atonic_survive;
        this.pph_atonic_died = pph_atonic_died;
        this.pph_atonic_status_unknown = pph_atonic_status_unknown;
        this.pph_tear_after_discharge = pph_tear_after_discharge;
        this.pph_tear_LAMA = pph_tear_LAMA;
        this.pph_tear_died_facility = pph_tear_died_facility;
        this.pph_tear_survive = pph_tear_survive;
        this.pph_tear_died = pph_tear_died;
        this.pph_tear_status_unknown = pph_tear_status_unknown;
        this.pph_plasenta_after_discharge = pph_plasenta_after_discharge;
        this.pph_plasenta_LAMA = pph_plasenta_LAMA;
        this.pph_plasenta_died_facility = pph_plasenta_died_facility;
        this.pph_plasenta_survive = pph_plasenta_survive;
        this.pph_plasenta_died = pph_plasenta_died;
        this.pph_plasenta_status_unknown = pph_plasenta_status_unknown;
        // pph_cause is a group of its own beside pph_atonic, pph_tear and pph_plasenta, not a sum
        // of them; no value in this constructor is derived from another.
        this.pph_cause_after_discharge = pph_cause_after_discharge;
        this.pph_cause_LAMA = pph_cause_LAMA;
        this.pph_cause_died_facility = pph_cause_died_facility;
        this.pph_cause_survive = pph_cause_survive;
        this.pph_cause_died = pph_cause_died;
        this.pph_cause_status_unknown = pph_cause_status_unknown;
        this.mid_anemia_after_discharge = mid_anemia_after_discharge;
        this.mid_anemia_LAMA = mid_anemia_LAMA;
        this.mid_anemia_died_facility = mid_anemia_died_facility;
        this.mid_anemia_survive = mid_anemia_survive;
        this.mid_anemia_died = mid_anemia_died;
        this.mid_anemia_status_unknown = mid_anemia_status_unknown;
        // severe_anemia values land only in severe_anemia fields; mid_anemia was assigned
        // separately just above, with no overlap between the two.
        this.severe_anemia_after_discharge = severe_anemia_after_discharge;
        this.severe_anemia_LAMA = severe_anemia_LAMA;
        this.severe_anemia_died_facility = severe_anemia_died_facility;
        this.severe_anemia_survive = severe_anemia_survive;
        this.severe_anemia_died = severe_anemia_died;
        this.severe_anemia_status_unknown = severe_anemia_status_unknown;
        this.others_after_discharge = others_after_discharge;
        this.others_LAMA = others_LAMA;
        this.others_died_facility = others_died_facility;
        this.others_survive = others_survive;
        this.others_died = others_died;
        // Last of the 117 assignments; afterwards every field holds exactly the argument given,
        // and the object needs no further setup.
        this.others_status_unknown = others_status_unknown;
    }
}
