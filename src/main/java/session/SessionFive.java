/*
 * Holds a fixed set of text values, one for each pair of a category prefix and an outcome slot, as
 * a plain mutable object with public fields and matching public getters and setters. Every
 * category has the same six slots: send_home_healthy_after_discharge, lama, died_at_facility,
 * survive, died and status_unknown. The obstructed group is the one exception, because its third
 * slot is spelled died_at_str_facility. No method reads or writes more than one field, so no value
 * depends on another and the calls may come in any order. Every field starts as null and keeps
 * whatever String was last written to it, either through its setter or by direct assignment, since
 * the fields are public.
 */
package session;

/**
 * No constructor is declared, so Java supplies the public no-argument one, and a new instance has
 * every field set to null. The class overrides none of equals, hashCode or toString, so two
 * instances holding identical values are unequal under equals and print in the Object default
 * form. Nothing here synchronizes access, so an instance written by one thread and read by another
 * needs coordination supplied by the caller.
 */
public class SessionFive  {
    /**
     * The prolonged group shows the six-slot layout that every later category repeats. The values
     * are Strings, not numbers, so text such as "12", "" or "n/a" is stored exactly as given, and
     * any parsing, validation or arithmetic has to happen in the caller.
     */
    public String prolonged_send_home_healthy_after_discharge_str, prolonged_lama_str, prolonged_died_at_facility_str,
            prolonged_survive_str, prolonged_died_str, prolonged_status_unknown_str;

    /**
     * The third slot here is named obstructed_died_at_str_facility rather than following the
     * died_at_facility_str ending used by the other groups. Its getter and setter repeat that
     * spelling, so a caller that builds the name from the common pattern will not reach this
     * field.
     */
    public String obstructed_send_home_healthy_after_discharge_str, obstructed_lama_str,obstructed_died_at_str_facility,
            obstructed_survive_str, obstructed_died_str, obstructed_status_unknown_str;
    /**
     * The repture_twelb group spans three source lines but is a single declaration of six String
     * fields; the line breaks carry no meaning.
     */
    public String repture_twelb_send_home_healthy_after_discharge_str, repture_twelb_lama_str,
            repture_twelb_died_at_facility_str, repture_twelb_survive_str, repture_twelb_died_str,
            repture_twelb_status_unknown_str;
    /**
     * repture_eighteen matches repture_twelb slot for slot, and the two prefixes differ only after
     * repture_, so a change meant for one group should be checked against the other.
     */
    public String repture_eighteen_send_home_healthy_after_discharge_str, repture_eighteen_lama_str,
            repture_eighteen_died_at_facility_str, repture_eighteen_survive_str, repture_eighteen_died_str,
            repture_eighteen_status_unknown_str;
    /**
     * The pregnancy group uses the same six slots, and each one stays null until it is assigned.
     */
    public String pregnancy_send_home_healthy_after_discharge_str, pregnancy_lama_str, pregnancy_died_at_facility_str,
            pregnancy_survive_str, pregnancy_died_str, pregnancy_status_unknown_str;
    /**
     * These fields share the prefix mild_ with the mild_moderate group declared next, so a search
     * or match on that prefix alone returns both groups' twelve fields.
     */
    public String mild_send_home_healthy_after_discharge_str, mild_lama_str, mild_died_at_facility_str, mild_survive_str,
            mild_died_str, mild_status_unknown_str;
    /**
     * The mild_moderate group is split over two declarations, two fields here and four on the next
     * line, and together they form the usual six slots. Its accessors come after the pph_cause
     * accessors rather than next to the mild ones, so the accessor order does not follow this
     * field order.
     */
    public String mild_moderate_send_home_healthy_after_discharge_str, mild_moderate_lama_str;
    public String mild_moderate_died_at_facility_str, mild_moderate_survive_str, mild_moderate_died_str, mild_moderate_status_unknown_str;
    /**
     * The severe prefix is also the start of severe_anemia, so a match on severe_ alone picks up
     * both groups.
     */
    public String severe_send_home_healthy_after_discharge_str, severe_lama_str,severe_died_at_facility_str,
            severe_survive_str, severe_died_str, severe_status_unknown_str;
    /**
     * The leading commas on the continuation line are layout only; this declaration still yields
     * the six antepartum fields.
     */
    public String antepartum_send_home_healthy_after_discharge_str,antepartum_lama_str,antepartum_died_at_facility_str
            ,antepartum_survive_str, antepartum_died_str,antepartum_status_unknown_str;
    /**
     * The infection group holds the same six outcome slots, with no added rules on their contents.
     */
    public String infection_send_home_healthy_after_discharge_str, infection_lama_str, infection_died_at_facility_str,
            infection_survive_str, infection_died_str, infection_status_unknown_str;
    /**
     * preterm_labour is the first of three groups starting with preterm_; the other two are told
     * apart by romwith_fever and romwithout_fever.
     */
    public String preterm_labour_send_home_healthy_after_discharge_str, preterm_labour_lama_str,preterm_labour_died_at_facility_str,
            preterm_labour_survive_str, preterm_labour_died_str, preterm_labour_status_unknown_str;
    /**
     * Every field and accessor name in preterm_romwith_fever differs from its
     * preterm_romwithout_fever counterpart by only three letters. Copying between the two groups
     * can therefore write the wrong slot, and the compiler will not catch it because all of them
     * are String.
     */
    public String preterm_romwith_fever_send_home_healthy_after_discharge_str, preterm_romwith_fever_lama_str,
            preterm_romwith_fever_died_at_facility_str, preterm_romwith_fever_survive_str, preterm_romwith_fever_died_str,
            preterm_romwith_fever_status_unknown_str;
    /**
     * This is the romwithout_fever counterpart of the previous declaration, with the same six
     * slots in the same order.
     */
    public String preterm_romwithout_fever_send_home_healthy_after_discharge_str, preterm_romwithout_fever_lama_str,
            preterm_romwithout_fever_died_at_facility_str, preterm_romwithout_fever_survive_str, preterm_romwithout_fever_died_str,
            preterm_romwithout_fever_status_unknown_str;
    /**
     * pph_atonic opens the four groups that share the pph_ prefix: atonic, tear, remnant and
     * cause.
     */
    public String pph_atonic_send_home_healthy_after_discharge_str, pph_atonic_lama_str, pph_atonic_died_at_facility_str,
            pph_atonic_survive_str, pph_atonic_died_str, pph_atonic_status_unknown_str;
    /**
     * The missing space before pph_tear_status_unknown_str is layout only; this declaration still
     * holds six separate slots.
     */
    public String pph_tear_send_home_healthy_after_discharge_str, pph_tear_lama_str, pph_tear_died_at_facility_str,
            pph_tear_survive_str, pph_tear_died_str,pph_tear_status_unknown_str;
    /**
     * pph_remnant follows the six-slot pattern with no variation in spelling.
     */
    public String pph_remnant_send_home_healthy_after_discharge_str, pph_remnant_lama_str, pph_remnant_died_at_facility_str,
            pph_remnant_survive_str, pph_remnant_died_str, pph_remnant_status_unknown_str;
    /**
     * pph_cause is the last of the pph_ groups. After its accessors the file goes back to the
     * mild_moderate group and then covers severe_anemia and others.
     */
    public String pph_cause_send_home_healthy_after_discharge_str, pph_cause_lama_str, pph_cause_died_at_facility_str,
            pph_cause_survive_str, pph_cause_died_str,pph_cause_status_unknown_str;
    /**
     * Like mild_moderate, severe_anemia is split across two declarations, two fields here and four
     * on the next line, and the split does not change the fields.
     */
    public String severe_anemia_send_home_healthy_after_discharge_str, severe_anemia_lama_str;
    public String severe_anemia_died_at_facility_str, severe_anemia_survive_str, severe_anemia_died_str,
            severe_anemia_status_unknown_str;
    /**
     * The others group closes the list, and like every group it accepts any String in each slot,
     * null included.
     */
    public String others_send_home_healthy_after_discharge_str, others_lama_str, others_died_at_facility_str,
            others_survive_str, others_died_str,others_status_unknown_str;


    /**
     * Returns the same String reference that was last assigned, or null if nothing has been
     * assigned since construction.
     */
    public String getProlonged_send_home_healthy_after_discharge_str() {
        return prolonged_send_home_healthy_after_discharge_str;
    }

    /**
     * Takes any argument without checking it, null and "" included, and each call replaces the
     * earlier value. For example, calling this with "4" and then with "7" makes the getter return
     * "7".
     */
    public void setProlonged_send_home_healthy_after_discharge_str(String prolonged_send_home_healthy_after_discharge_str) {
        this.prolonged_send_home_healthy_after_discharge_str = prolonged_send_home_healthy_after_discharge_str;
    }

    /**
     * Getters here have no side effects, so reading in any order or any number of times returns
     * the same value until something writes the field.
     */
    public String getProlonged_lama_str() {
        return prolonged_lama_str;
    }

    /**
     * Because the field is public, a direct assignment to prolonged_lama_str skips this setter,
     * and the getter sees that value just the same.
     */
    public void setProlonged_lama_str(String prolonged_lama_str) {
        this.prolonged_lama_str = prolonged_lama_str;
    }

    public String getProlonged_died_at_facility_str() {
        return prolonged_died_at_facility_str;
    }

    public void setProlonged_died_at_facility_str(String prolonged_died_at_facility_str) {
        this.prolonged_died_at_facility_str = prolonged_died_at_facility_str;
    }

    public String getProlonged_survive_str() {
        return prolonged_survive_str;
    }

    public void setProlonged_survive_str(String prolonged_survive_str) {
        this.prolonged_survive_str = prolonged_survive_str;
    }

    /**
     * This slot is separate from prolonged_died_at_facility_str and prolonged_survive_str. Nothing
     * keeps them consistent, so a caller can store "5" in both survive and died without any
     * complaint.
     */
    public String getProlonged_died_str() {
        return prolonged_died_str;
    }

    public void setProlonged_died_str(String prolonged_died_str) {
        this.prolonged_died_str = prolonged_died_str;
    }

    /**
     * Returns null, not "", when the slot is unset, so a caller that wants a blank default has to
     * supply it.
     */
    public String getProlonged_status_unknown_str() {
        return prolonged_status_unknown_str;
    }

    public void setProlonged_status_unknown_str(String prolonged_status_unknown_str) {
        this.prolonged_status_unknown_str = prolonged_status_unknown_str;
    }

    /**
     * Reads only the obstructed group; a value set on the prolonged group with the same slot name
     * is not visible here.
     */
    public String getObstructed_send_home_healthy_after_discharge_str() {
        return obstructed_send_home_healthy_after_discharge_str;
    }

    public void setObstructed_send_home_healthy_after_discharge_str(String obstructed_send_home_healthy_after_discharge_str) {
        this.obstructed_send_home_healthy_after_discharge_str = obstructed_send_home_healthy_after_discharge_str;
    }

    public String getObstructed_lama_str() {
        return obstructed_lama_str;
    }

    public void setObstructed_lama_str(String obstructed_lama_str) {
        this.obstructed_lama_str = obstructed_lama_str;
    }

    /**
     * This getter keeps the field's word order, so it is getObstructed_died_at_str_facility. No
     * method named getObstructed_died_at_facility_str exists in this class, so a call spelled by
     * the common pattern fails to compile.
     */
    public String getObstructed_died_at_str_facility() {
        return obstructed_died_at_str_facility;
    }

    /**
     * Writes only the obstructed died-at slot; the other five obstructed fields keep their values.
     */
    public void setObstructed_died_at_str_facility(String obstructed_died_at_str_facility) {
        this.obstructed_died_at_str_facility = obstructed_died_at_str_facility;
    }

    public String getObstructed_survive_str() {
        return obstructed_survive_str;
    }

    public void setObstructed_survive_str(String obstructed_survive_str) {
        this.obstructed_survive_str = obstructed_survive_str;
    }

    public String getObstructed_died_str() {
        return obstructed_died_str;
    }

    public void setObstructed_died_str(String obstructed_died_str) {
        this.obstructed_died_str = obstructed_died_str;
    }

    public String getObstructed_status_unknown_str() {
        return obstructed_status_unknown_str;
    }

    public void setObstructed_status_unknown_str(String obstructed_status_unknown_str) {
        this.obstructed_status_unknown_str = obstructed_status_unknown_str;
    }

    /**
     * Each repture_twelb accessor touches only its own field, so reading this never reflects the
     * matching repture_eighteen slot.
     */
    public String getRepture_twelb_send_home_healthy_after_discharge_str() {
        return repture_twelb_send_home_healthy_after_discharge_str;
    }

    /**
     * Stores the argument reference unchanged, with no trimming or case change, so " 3" and "3"
     * are kept as different values.
     */
    public void setRepture_twelb_send_home_healthy_after_discharge_str(String repture_twelb_send_home_healthy_after_discharge_str) {
        this.repture_twelb_send_home_healthy_after_discharge_str = repture_twelb_send_home_healthy_after_discharge_str;
    }

    public String getRepture_twelb_lama_str() {
        return repture_twelb_lama_str;
    }

    public void setRepture_twelb_lama_str(String repture_twelb_lama_str) {
        this.repture_twelb_lama_str = repture_twelb_lama_str;
    }

    public String getRepture_twelb_died_at_facility_str() {
        return repture_twelb_died_at_facility_str;
    }

    public void setRepture_twelb_died_at_facility_str(String repture_twelb_died_at_facility_str) {
        this.repture_twelb_died_at_facility_str = repture_twelb_died_at_facility_str;
    }

    public String getRepture_twelb_survive_str() {
        return repture_twelb_survive_str;
    }

    public void setRepture_twelb_survive_str(String repture_twelb_survive_str) {
        this.repture_twelb_survive_str = repture_twelb_survive_str;
    }

    public String getRepture_twelb_died_str() {
        return repture_twelb_died_str;
    }

    public void setRepture_twelb_died_str(String repture_twelb_died_str) {
        this.repture_twelb_died_str = repture_twelb_died_str;
    }

    public String getRepture_twelb_status_unknown_str() {
        return repture_twelb_status_unknown_str;
    }

    public void setRepture_twelb_status_unknown_str(String repture_twelb_status_unknown_str) {
        this.repture_twelb_status_unknown_str = repture_twelb_status_unknown_str;
    }

    /**
     * Returns the repture_eighteen value alone; there is no combined total with the repture_twelb
     * slots anywhere in this class.
     */
    public String getRepture_eighteen_send_home_healthy_after_discharge_str() {
        return repture_eighteen_send_home_healthy_after_discharge_str;
    }

    /**
     * Overwrites only the repture_eighteen send-home slot; setting it to null restores the same
     * state as a fresh instance.
     */
    public void setRepture_eighteen_send_home_healthy_after_discharge_str(String repture_eighteen_send_home_healthy_after_discharge_str) {
        this.repture_eighteen_send_home_healthy_after_discharge_str = repture_eighteen_send_home_healthy_after_discharge_str;
    }

    public String getRepture_eighteen_lama_str() {
        return repture_eighteen_lama_str;
    }

    public void setRepture_eighteen_lama_str(String repture_eighteen_lama_str) {
        this.repture_eighteen_lama_str = repture_eighteen_lama_str;
    }

    public String getRepture_eighteen_died_at_facility_str() {
        return repture_eighteen_died_at_facility_str;
    }

    public void setRepture_eighteen_died_at_facility_str(String repture_eighteen_died_at_facility_str) {
        this.repture_eighteen_died_at_facility_str = repture_eighteen_died_at_facility_str;
    }

    public String getRepture_eighteen_survive_str() {
        return repture_eighteen_survive_str;
    }

    public void setRepture_eighteen_survive_str(String repture_eighteen_survive_str) {
        this.repture_eighteen_survive_str = repture_eighteen_survive_str;
    }

    public String getRepture_eighteen_died_str() {
        return repture_eighteen_died_str;
    }

    public void setRepture_eighteen_died_str(String repture_eighteen_died_str) {
        this.repture_eighteen_died_str = repture_eighteen_died_str;
    }

    public String getRepture_eighteen_status_unknown_str() {
        return repture_eighteen_status_unknown_str;
    }

    public void setRepture_eighteen_status_unknown_str(String repture_eighteen_status_unknown_str) {
        this.repture_eighteen_status_unknown_str = repture_eighteen_status_unknown_str;
    }

    /**
     * There is no fallback between groups: if this slot is null, null is returned even when other
     * pregnancy slots or other groups hold values.
     */
    public String getPregnancy_send_home_healthy_after_discharge_str() {
        return pregnancy_send_home_healthy_after_discharge_str;
    }

    /**
     * A later call fully replaces the earlier value; nothing is appended or summed, so "2"
     * followed by "3" leaves "3", not "5".
     */
    public void setPregnancy_send_home_healthy_after_discharge_str(String pregnancy_send_home_healthy_after_discharge_str) {
        this.pregnancy_send_home_healthy_after_discharge_str = pregnancy_send_home_healthy_after_discharge_str;
    }

    public String getPregnancy_lama_str() {
        return pregnancy_lama_str;
    }

    public void setPregnancy_lama_str(String pregnancy_lama_str) {
        this.pregnancy_lama_str = pregnancy_lama_str;
    }

    public String getPregnancy_died_at_facility_str() {
        return pregnancy_died_at_facility_str;
    }

    public void setPregnancy_died_at_facility_str(String pregnancy_died_at_facility_str) {
        this.pregnancy_died_at_facility_str = pregnancy_died_at_facility_str;
    }

    public String getPregnancy_survive_str() {
        return pregnancy_survive_str;
    }

    public void setPregnancy_survive_str(String pregnancy_survive_str) {
        this.pregnancy_survive_str = pregnancy_survive_str;
    }

    public String getPregnancy_died_str() {
        return pregnancy_died_str;
    }

    public void setPregnancy_died_str(String pregnancy_died_str) {
        this.pregnancy_died_str = pregnancy_died_str;
    }

    public String getPregnancy_status_unknown_str() {
        return pregnancy_status_unknown_str;
    }

    public void setPregnancy_status_unknown_str(String pregnancy_status_unknown_str) {
        this.pregnancy_status_unknown_str = pregnancy_status_unknown_str;
    }

    /**
     * Reads the mild group only, not mild_moderate, even though both names start with mild_.
     */
    public String getMild_send_home_healthy_after_discharge_str() {
        return mild_send_home_healthy_after_discharge_str;
    }

    /**
     * Writing here leaves mild_moderate_send_home_healthy_after_discharge_str untouched.
     */
    public void setMild_send_home_healthy_after_discharge_str(String mild_send_home_healthy_after_discharge_str) {
        this.mild_send_home_healthy_after_discharge_str = mild_send_home_healthy_after_discharge_str;
    }

    public String getMild_lama_str() {
        return mild_lama_str;
    }

    public void setMild_lama_str(String mild_lama_str) {
        this.mild_lama_str = mild_lama_str;
    }

    public String getMild_died_at_facility_str() {
        return mild_died_at_facility_str;
    }

    public void setMild_died_at_facility_str(String mild_died_at_facility_str) {
        this.mild_died_at_facility_str = mild_died_at_facility_str;
    }

    public String getMild_survive_str() {
        return mild_survive_str;
    }

    public void setMild_survive_str(String mild_survive_str) {
        this.mild_survive_str = mild_survive_str;
    }

    public String getMild_died_str() {
        return mild_died_str;
    }

    public void setMild_died_str(String mild_died_str) {
        this.mild_died_str = mild_died_str;
    }

    public String getMild_status_unknown_str() {
        return mild_status_unknown_str;
    }

    public void setMild_status_unknown_str(String mild_status_unknown_str) {
        this.mild_status_unknown_str = mild_status_unknown_str;
    }

    /**
     * Returns the severe group's value, which is independent of the severe_anemia slot with the
     * same suffix.
     */
    public String getSevere_send_home_healthy_after_discharge_str() {
        return severe_send_home_healthy_after_discharge_str;
    }

    /**
     * Accepts any String, null included, with no format check, and stores it for the severe group.
     */
    public void setSevere_send_home_healthy_after_discharge_str(String severe_send_home_healthy_after_discharge_str) {
        this.severe_send_home_healthy_after_discharge_str = severe_send_home_healthy_after_discharge_str;
    }

    public String getSevere_lama_str() {
        return severe_lama_str;
    }

    public void setSevere_lama_str(String severe_lama_str) {
        this.severe_lama_str = severe_lama_str;
    }

    public String getSevere_died_at_facility_str() {
        return severe_died_at_facility_str;
    }

    public void setSevere_died_at_facility_str(String severe_died_at_facility_str) {
        this.severe_died_at_facility_str = severe_died_at_facility_str;
    }

    public String getSevere_survive_str() {
        return severe_survive_str;
    }

    public void setSevere_survive_str(String severe_survive_str) {
        this.severe_survive_str = severe_survive_str;
    }

    public String getSevere_died_str() {
        return severe_died_str;
    }

    public void setSevere_died_str(String severe_died_str) {
        this.severe_died_str = severe_died_str;
    }

    public String getSevere_status_unknown_str() {
        return severe_status_unknown_str;
    }

    public void setSevere_status_unknown_str(String severe_status_unknown_str) {
        this.severe_status_unknown_str = severe_status_unknown_str;
    }

    /**
     * The getter returns the field as stored, so the empty string stays "" rather than being
     * turned into null.
     */
    public String getAntepartum_send_home_healthy_after_discharge_str() {
        return antepartum_send_home_healthy_after_discharge_str;
    }

    /**
     * A setter call made before the matching getter is read is the only way, other than direct
     * field assignment, to change what that getter returns.
     */
    public void setAntepartum_send_home_healthy_after_discharge_str(String antepartum_send_home_healthy_after_discharge_str) {
        this.antepartum_send_home_healthy_after_discharge_str = antepartum_send_home_healthy_after_discharge_str;
    }

    public String getAntepartum_lama_str() {
        return antepartum_lama_str;
    }

    public void setAntepartum_lama_str(String antepartum_lama_str) {
        this.antepartum_lama_str = antepartum_lama_str;
    }

    public String getAntepartum_died_at_facility_str() {
        return antepartum_died_at_facility_str;
    }

    public void setAntepartum_died_at_facility_str(String antepartum_died_at_facility_str) {
        this.antepartum_died_at_facility_str = antepartum_died_at_facility_str;
    }

    public String getAntepartum_survive_str() {
        return antepartum_survive_str;
    }

    public void setAntepartum_survive_str(String antepartum_survive_str) {
        this.antepartum_survive_str = antepartum_survive_str;
    }

    public String getAntepartum_died_str() {
        return antepartum_died_str;
    }

    public void setAntepartum_died_str(String antepartum_died_str) {
        this.antepartum_died_str = antepartum_died_str;
    }

    public String getAntepartum_status_unknown_str() {
        return antepartum_status_unknown_str;
    }

    public void setAntepartum_status_unknown_str(String antepartum_status_unknown_str) {
        this.antepartum_status_unknown_str = antepartum_status_unknown_str;
    }

    /**
     * Reads only the infection slot; null means it was never set or was explicitly set to null,
     * and the class does not distinguish the two.
     */
    public String getInfection_send_home_healthy_after_discharge_str() {
        return infection_send_home_healthy_after_discharge_str;
    }

    /**
     * Stores the reference as given and keeps no record of earlier values.
     */
    public void setInfection_send_home_healthy_after_discharge_str(String infection_send_home_healthy_after_discharge_str) {
        this.infection_send_home_healthy_after_discharge_str = infection_send_home_healthy_after_discharge_str;
    }

    public String getInfection_lama_str() {
        return infection_lama_str;
    }

    public void setInfection_lama_str(String infection_lama_str) {
        this.infection_lama_str = infection_lama_str;
    }

    public String getInfection_died_at_facility_str() {
        return infection_died_at_facility_str;
    }

    public void setInfection_died_at_facility_str(String infection_died_at_facility_str) {
        this.infection_died_at_facility_str = infection_died_at_facility_str;
    }

    public String getInfection_survive_str() {
        return infection_survive_str;
    }

    public void setInfection_survive_str(String infection_survive_str) {
        this.infection_survive_str = infection_survive_str;
    }

    public String getInfection_died_str() {
        return infection_died_str;
    }

    public void setInfection_died_str(String infection_died_str) {
        this.infection_died_str = infection_died_str;
    }

    public String getInfection_status_unknown_str() {
        return infection_status_unknown_str;
    }

    public void setInfection_status_unknown_str(String infection_status_unknown_str) {
        this.infection_status_unknown_str = infection_status_unknown_str;
    }

    /**
     * Returns only the preterm_labour slot; neither preterm_romwith_fever nor
     * preterm_romwithout_fever contributes to it.
     */
    public String getPreterm_labour_send_home_healthy_after_discharge_str() {
        return preterm_labour_send_home_healthy_after_discharge_str;
    }

    /**
     * Overwrites the preterm_labour send-home value and no other field.
     */
    public void setPreterm_labour_send_home_healthy_after_discharge_str(String preterm_labour_send_home_healthy_after_discharge_str) {
        this.preterm_labour_send_home_healthy_after_discharge_str = preterm_labour_send_home_healthy_after_discharge_str;
    }

    public String getPreterm_labour_lama_str() {
        return preterm_labour_lama_str;
    }

    public void setPreterm_labour_lama_str(String preterm_labour_lama_str) {
        this.preterm_labour_lama_str = preterm_labour_lama_str;
    }

    public String getPreterm_labour_died_at_facility_str() {
        return preterm_labour_died_at_facility_str;
    }

    public void setPreterm_labour_died_at_facility_str(String preterm_labour_died_at_facility_str) {
        this.preterm_labour_died_at_facility_str = preterm_labour_died_at_facility_str;
    }

    public String getPreterm_labour_survive_str() {
        return preterm_labour_survive_str;
    }

    public void setPreterm_labour_survive_str(String preterm_labour_survive_str) {
        this.preterm_labour_survive_str = preterm_labour_survive_str;
    }

    public String getPreterm_labour_died_str() {
        return preterm_labour_died_str;
    }

    public void setPreterm_labour_died_str(String preterm_labour_died_str) {
        this.preterm_labour_died_str = preterm_labour_died_str;
    }

    public String getPreterm_labour_status_unknown_str() {
        return preterm_labour_status_unknown_str;
    }

    public void setPreterm_labour_status_unknown_str(String preterm_labour_status_unknown_str) {
        this.preterm_labour_status_unknown_str = preterm_labour_status_unknown_str;
    }

    /**
     * The romwith_fever accessors mirror the romwithout_fever accessors name for name except for
     * the three extra letters, so check which group a call targets.
     */
    public String getPreterm_romwith_fever_send_home_healthy_after_discharge_str() {
        return preterm_romwith_fever_send_home_healthy_after_discharge_str;
    }

    /**
     * Stores the argument in the with-fever group only; the without-fever counterpart keeps its
     * own value.
     */
    public void setPreterm_romwith_fever_send_home_healthy_after_discharge_str(String preterm_romwith_fever_send_home_healthy_after_discharge_str) {
        this.preterm_romwith_fever_send_home_healthy_after_discharge_str = preterm_romwith_fever_send_home_healthy_after_discharge_str;
    }

    public String getPreterm_romwith_fever_lama_str() {
        return preterm_romwith_fever_lama_str;
    }

    public void setPreterm_romwith_fever_lama_str(String preterm_romwith_fever_lama_str) {
        this.preterm_romwith_fever_lama_str = preterm_romwith_fever_lama_str;
    }

    public String getPreterm_romwith_fever_died_at_facility_str() {
        return preterm_romwith_fever_died_at_facility_str;
    }

    public void setPreterm_romwith_fever_died_at_facility_str(String preterm_romwith_fever_died_at_facility_str) {
        this.preterm_romwith_fever_died_at_facility_str = preterm_romwith_fever_died_at_facility_str;
    }

    public String getPreterm_romwith_fever_survive_str() {
        return preterm_romwith_fever_survive_str;
    }

    public void setPreterm_romwith_fever_survive_str(String preterm_romwith_fever_survive_str) {
        this.preterm_romwith_fever_survive_str = preterm_romwith_fever_survive_str;
    }

    public String getPreterm_romwith_fever_died_str() {
        return preterm_romwith_fever_died_str;
    }

    public void setPreterm_romwith_fever_died_str(String preterm_romwith_fever_died_str) {
        this.preterm_romwith_fever_died_str = preterm_romwith_fever_died_str;
    }

    public String getPreterm_romwith_fever_status_unknown_str() {
        return preterm_romwith_fever_status_unknown_str;
    }

    public void setPreterm_romwith_fever_status_unknown_str(String preterm_romwith_fever_status_unknown_str) {
        this.preterm_romwith_fever_status_unknown_str = preterm_romwith_fever_status_unknown_str;
    }

    /**
     * Reads the without-fever send-home slot, independent of the with-fever value assigned above.
     */
    public String getPreterm_romwithout_fever_send_home_healthy_after_discharge_str() {
        return preterm_romwithout_fever_send_home_healthy_after_discharge_str;
    }

    /**
     * Accepts null or any text and replaces the previous romwithout_fever send-home value.
     */
    public void setPreterm_romwithout_fever_send_home_healthy_after_discharge_str(String preterm_romwithout_fever_send_home_healthy_after_discharge_str) {
        this.preterm_romwithout_fever_send_home_healthy_after_discharge_str = preterm_romwithout_fever_send_home_healthy_after_discharge_str;
    }

    public String getPreterm_romwithout_fever_lama_str() {
        return preterm_romwithout_fever_lama_str;
    }

    public void setPreterm_romwithout_fever_lama_str(String preterm_romwithout_fever_lama_str) {
        this.preterm_romwithout_fever_lama_str = preterm_romwithout_fever_lama_str;
    }

    public String getPreterm_romwithout_fever_died_at_facility_str() {
        return preterm_romwithout_fever_died_at_facility_str;
    }

    public void setPreterm_romwithout_fever_died_at_facility_str(String preterm_romwithout_fever_died_at_facility_str) {
        this.preterm_romwithout_fever_died_at_facility_str = preterm_romwithout_fever_died_at_facility_str;
    }

    public String getPreterm_romwithout_fever_survive_str() {
        return preterm_romwithout_fever_survive_str;
    }

    public void setPreterm_romwithout_fever_survive_str(String preterm_romwithout_fever_survive_str) {
        this.preterm_romwithout_fever_survive_str = preterm_romwithout_fever_survive_str;
    }

    public String getPreterm_romwithout_fever_died_str() {
        return preterm_romwithout_fever_died_str;
    }

    public void setPreterm_romwithout_fever_died_str(String preterm_romwithout_fever_died_str) {
        this.preterm_romwithout_fever_died_str = preterm_romwithout_fever_died_str;
    }

    public String getPreterm_romwithout_fever_status_unknown_str() {
        return preterm_romwithout_fever_status_unknown_str;
    }

    public void setPreterm_romwithout_fever_status_unknown_str(String preterm_romwithout_fever_status_unknown_str) {
        this.preterm_romwithout_fever_status_unknown_str = preterm_romwithout_fever_status_unknown_str;
    }

    /**
     * Returns the pph_atonic value only; the four pph_ groups do not share storage.
     */
    public String getPph_atonic_send_home_healthy_after_discharge_str() {
        return pph_atonic_send_home_healthy_after_discharge_str;
    }

    /**
     * Writing here does not touch pph_tear, pph_remnant or pph_cause.
     */
    public void setPph_atonic_send_home_healthy_after_discharge_str(String pph_atonic_send_home_healthy_after_discharge_str) {
        this.pph_atonic_send_home_healthy_after_discharge_str = pph_atonic_send_home_healthy_after_discharge_str;
    }

    public String getPph_atonic_lama_str() {
        return pph_atonic_lama_str;
    }

    public void setPph_atonic_lama_str(String pph_atonic_lama_str) {
        this.pph_atonic_lama_str = pph_atonic_lama_str;
    }

    public String getPph_atonic_died_at_facility_str() {
        return pph_atonic_died_at_facility_str;
    }

    public void setPph_atonic_died_at_facility_str(String pph_atonic_died_at_facility_str) {
        this.pph_atonic_died_at_facility_str = pph_atonic_died_at_facility_str;
    }

    public String getPph_atonic_survive_str() {
        return pph_atonic_survive_str;
    }

    public void setPph_atonic_survive_str(String pph_atonic_survive_str) {
        this.pph_atonic_survive_str = pph_atonic_survive_str;
    }

    public String getPph_atonic_died_str() {
        return pph_atonic_died_str;
    }

    public void setPph_atonic_died_str(String pph_atonic_died_str) {
        this.pph_atonic_died_str = pph_atonic_died_str;
    }

    public String getPph_atonic_status_unknown_str() {
        return pph_atonic_status_unknown_str;
    }

    public void setPph_atonic_status_unknown_str(String pph_atonic_status_unknown_str) {
        this.pph_atonic_status_unknown_str = pph_atonic_status_unknown_str;
    }

    /**
     * Returns the stored pph_tear reference, or null when it is unset.
     */
    public String getPph_tear_send_home_healthy_after_discharge_str() {
        return pph_tear_send_home_healthy_after_discharge_str;
    }

    /**
     * No bounds or format check is applied, so numeric-looking and free text are stored alike.
     */
    public void setPph_tear_send_home_healthy_after_discharge_str(String pph_tear_send_home_healthy_after_discharge_str) {
        this.pph_tear_send_home_healthy_after_discharge_str = pph_tear_send_home_healthy_after_discharge_str;
    }

    public String getPph_tear_lama_str() {
        return pph_tear_lama_str;
    }

    public void setPph_tear_lama_str(String pph_tear_lama_str) {
        this.pph_tear_lama_str = pph_tear_lama_str;
    }

    public String getPph_tear_died_at_facility_str() {
        return pph_tear_died_at_facility_str;
    }

    public void setPph_tear_died_at_facility_str(String pph_tear_died_at_facility_str) {
        this.pph_tear_died_at_facility_str = pph_tear_died_at_facility_str;
    }

    public String getPph_tear_survive_str() {
        return pph_tear_survive_str;
    }

    public void setPph_tear_survive_str(String pph_tear_survive_str) {
        this.pph_tear_survive_str = pph_tear_survive_str;
    }

    public String getPph_tear_died_str() {
        return pph_tear_died_str;
    }

    public void setPph_tear_died_str(String pph_tear_died_str) {
        this.pph_tear_died_str = pph_tear_died_str;
    }

    public String getPph_tear_status_unknown_str() {
        return pph_tear_status_unknown_str;
    }

    public void setPph_tear_status_unknown_str(String pph_tear_status_unknown_str) {
        this.pph_tear_status_unknown_str = pph_tear_status_unknown_str;
    }

    /**
     * Reads only the pph_remnant slot and has no side effects.
     */
    public String getPph_remnant_send_home_healthy_after_discharge_str() {
        return pph_remnant_send_home_healthy_after_discharge_str;
    }

    /**
     * Overwrites the pph_remnant send-home value; the other five pph_remnant slots are unchanged.
     */
    public void setPph_remnant_send_home_healthy_after_discharge_str(String pph_remnant_send_home_healthy_after_discharge_str) {
        this.pph_remnant_send_home_healthy_after_discharge_str = pph_remnant_send_home_healthy_after_discharge_str;
    }

    public String getPph_remnant_lama_str() {
        return pph_remnant_lama_str;
    }

    public void setPph_remnant_lama_str(String pph_remnant_lama_str) {
        this.pph_remnant_lama_str = pph_remnant_lama_str;
    }

    public String getPph_remnant_died_at_facility_str() {
        return pph_remnant_died_at_facility_str;
    }

    public void setPph_remnant_died_at_facility_str(String pph_remnant_died_at_facility_str) {
        this.pph_remnant_died_at_facility_str = pph_remnant_died_at_facility_str;
    }

    public String getPph_remnant_survive_str() {
        return pph_remnant_survive_str;
    }

    public void setPph_remnant_survive_str(String pph_remnant_survive_str) {
        this.pph_remnant_survive_str = pph_remnant_survive_str;
    }

    public String getPph_remnant_died_str() {
        return pph_remnant_died_str;
    }

    public void setPph_remnant_died_str(String pph_remnant_died_str) {
        this.pph_remnant_died_str = pph_remnant_died_str;
    }

    public String getPph_remnant_status_unknown_str() {
        return pph_remnant_status_unknown_str;
    }

    public void setPph_remnant_status_unknown_str(String pph_remnant_status_unknown_str) {
        this.pph_remnant_status_unknown_str = pph_remnant_status_unknown_str;
    }

    /**
     * Reads the pph_cause slot; this is the last pph_ accessor pair before the file turns to
     * mild_moderate.
     */
    public String getPph_cause_send_home_healthy_after_discharge_str() {
        return pph_cause_send_home_healthy_after_discharge_str;
    }

    /**
     * Stores the value for pph_cause only and does not check it.
     */
    public void setPph_cause_send_home_healthy_after_discharge_str(String pph_cause_send_home_healthy_after_discharge_str) {
        this.pph_cause_send_home_healthy_after_discharge_str = pph_cause_send_home_healthy_after_discharge_str;
    }

    public String getPph_cause_lama_str() {
        return pph_cause_lama_str;
    }

    public void setPph_cause_lama_str(String pph_cause_lama_str) {
        this.pph_cause_lama_str = pph_cause_lama_str;
    }

    public String getPph_cause_died_at_facility_str() {
        return pph_cause_died_at_facility_str;
    }

    public void setPph_cause_died_at_facility_str(String pph_cause_died_at_facility_str) {
        this.pph_cause_died_at_facility_str = pph_cause_died_at_facility_str;
    }

    public String getPph_cause_survive_str() {
        return pph_cause_survive_str;
    }

    public void setPph_cause_survive_str(String pph_cause_survive_str) {
        this.pph_cause_survive_str = pph_cause_survive_str;
    }

    public String getPph_cause_died_str() {
        return pph_cause_died_str;
    }

    public void setPph_cause_died_str(String pph_cause_died_str) {
        this.pph_cause_died_str = pph_cause_died_str;
    }

    public String getPph_cause_status_unknown_str() {
        return pph_cause_status_unknown_str;
    }

    public void setPph_cause_status_unknown_str(String pph_cause_status_unknown_str) {
        this.pph_cause_status_unknown_str = pph_cause_status_unknown_str;
    }

    /**
     * The mild_moderate accessors start here rather than after the mild group, and they read and
     * write the fields declared across the two split declarations.
     */
    public String getMild_moderate_send_home_healthy_after_discharge_str() {
        return mild_moderate_send_home_healthy_after_discharge_str;
    }

    /**
     * Replaces only the mild_moderate send-home value; the mild group's value with the same suffix
     * stays as it was.
     */
    public void setMild_moderate_send_home_healthy_after_discharge_str(String mild_moderate_send_home_healthy_after_discharge_str) {
        this.mild_moderate_send_home_healthy_after_discharge_str = mild_moderate_send_home_healthy_after_discharge_str;
    }

    public String getMild_moderate_lama_str() {
        return mild_moderate_lama_str;
    }

    public void setMild_moderate_lama_str(String mild_moderate_lama_str) {
        this.mild_moderate_lama_str = mild_moderate_lama_str;
    }

    public String getMild_moderate_died_at_facility_str() {
        return mild_moderate_died_at_facility_str;
    }

    public void setMild_moderate_died_at_facility_str(String mild_moderate_died_at_facility_str) {
        this.mild_moderate_died_at_facility_str = mild_moderate_died_at_facility_str;
    }

    public String getMild_moderate_survive_str() {
        return mild_moderate_survive_str;
    }

    public void setMild_moderate_survive_str(String mild_moderate_survive_str) {
        this.mild_moderate_survive_str = mild_moderate_survive_str;
    }

    public String getMild_moderate_died_str() {
        return mild_moderate_died_str;
    }

    public void setMild_moderate_died_str(String mild_moderate_died_str) {
        this.mild_moderate_died_str = mild_moderate_died_str;
    }

    public String getMild_moderate_status_unknown_str() {
        return mild_moderate_status_unknown_str;
    }

    public void setMild_moderate_status_unknown_str(String mild_moderate_status_unknown_str) {
        this.mild_moderate_status_unknown_str = mild_moderate_status_unknown_str;
    }

    /**
     * The severe_anemia accessors start here and read the fields from the two split declarations,
     * separate from the severe group.
     */
    public String getSevere_anemia_send_home_healthy_after_discharge_str() {
        return severe_anemia_send_home_healthy_after_discharge_str;
    }

    /**
     * Overwrites the severe_anemia send-home slot alone and accepts null.
     */
    public void setSevere_anemia_send_home_healthy_after_discharge_str(String severe_anemia_send_home_healthy_after_discharge_str) {
        this.severe_anemia_send_home_healthy_after_discharge_str = severe_anemia_send_home_healthy_after_discharge_str;
    }

    public String getSevere_anemia_lama_str() {
        return severe_anemia_lama_str;
    }

    public void setSevere_anemia_lama_str(String severe_anemia_lama_str) {
        this.severe_anemia_lama_str = severe_anemia_lama_str;
    }

    public String getSevere_anemia_died_at_facility_str() {
        return severe_anemia_died_at_facility_str;
    }

    public void setSevere_anemia_died_at_facility_str(String severe_anemia_died_at_facility_str) {
        this.severe_anemia_died_at_facility_str = severe_anemia_died_at_facility_str;
    }

    public String getSevere_anemia_survive_str() {
        return severe_anemia_survive_str;
    }

    public void setSevere_anemia_survive_str(String severe_anemia_survive_str) {
        this.severe_anemia_survive_str = severe_anemia_survive_str;
    }

    public String getSevere_anemia_died_str() {
        return severe_anemia_died_str;
    }

    public void setSevere_anemia_died_str(String severe_anemia_died_str) {
        this.severe_anemia_died_str = severe_anemia_died_str;
    }

    public String getSevere_anemia_status_unknown_str() {
        return severe_anemia_status_unknown_str;
    }

    public void setSevere_anemia_status_unknown_str(String severe_anemia_status_unknown_str) {
        this.severe_anemia_status_unknown_str = severe_anemia_status_unknown_str;
    }

    /**
     * Returns the others value, which, like every slot, is null until assigned.
     */
    public String getOthers_send_home_healthy_after_discharge_str() {
        return others_send_home_healthy_after_discharge_str;
    }

    /**
     * Stores any String for the others group without checking it.
     */
    public void setOthers_send_home_healthy_after_discharge_str(String others_send_home_healthy_after_discharge_str) {
        this.others_send_home_healthy_after_discharge_str = others_send_home_healthy_after_discharge_str;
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

    public String getOthers_survive_str() {
        return others_survive_str;
    }

    public void setOthers_survive_str(String others_survive_str) {
        this.others_survive_str = others_survive_str;
    }

    public String getOthers_died_str() {
        return others_died_str;
    }

    public void setOthers_died_str(String others_died_str) {
        this.others_died_str = others_died_str;
    }

    public String getOthers_status_unknown_str() {
        return others_status_unknown_str;
    }

    /**
     * The last setter in the class, and like the rest it only assigns the one field, with no
     * notification and no validation.
     */
    public void setOthers_status_unknown_str(String others_status_unknown_str) {
        this.others_status_unknown_str = others_status_unknown_str;
    }
}
