/*
 * Holds the Section 7 mortality analysis figures as text in nine groups, each with six outcome
 * values: 54 public String fields, each with one getter and one setter. Nothing is computed,
 * parsed or validated. Each setter stores the reference it is given, and the matching getter hands
 * that same reference back. Because the fields are public, code can also read or write them
 * directly, and both routes act on the same state. No constructor is declared, so a new instance
 * starts with every field null.
 */
package session;

/**
 * The nine groups use the same six suffixes in the same order: send_home_healthy, lama,
 * died_at_facility, survive, died, status_unknown. A value is therefore located by its group
 * prefix plus its suffix, with the one spelling difference in the mild preterm group's lama field.
 */
public class SessionSeven {

    //  Section 7 mortality analysis related variables
    //  Preterm birth mild
    public String preterm_b_mild_send_home_healthy_str;
    /**
     * This field ends in _st rather than _str, unlike every other field here, and its getter and
     * setter follow that spelling. Code that builds names from the shared group-plus-suffix
     * pattern will not match this field and must use this exact name.
     */
    public String preterm_b_mild_lama_st;
    /**
     * The fields are public, so direct assignment bypasses the setters. Any check added to a
     * setter later would not cover writes made straight to the field.
     */
    public String preterm_b_mild_died_at_facility_str;
    /**
     * The survive and died fields are stored like the rest. Nothing in the class adds
     * send_home_healthy, lama or died_at_facility into them, so each must be set separately, and
     * their values can disagree with the other outcomes in the group.
     */
    public String preterm_b_mild_survive_str;
    public String preterm_b_mild_died_str;
    public String preterm_b_mild_status_unknown_str;

    //  Preterm birth moderate
    public String preterm_b_moderate_send_home_healthy_str;
    /**
     * The moderate group repeats the mild layout, but every field uses the _str suffix, including
     * lama, so its accessors follow the common pattern.
     */
    public String preterm_b_moderate_lama_str;
    public String preterm_b_moderate_died_at_facility_str;
    public String preterm_b_moderate_survive_str;
    public String preterm_b_moderate_died_str;
    public String preterm_b_moderate_status_unknown_str;

    //  Preterm birth serve
    public String preterm_b_serve_send_home_healthy_str;
    /**
     * The serve group has the same six outcomes, and "serve" is the spelling used in all its field
     * and accessor names. A name-based lookup or text search has to use it exactly as written.
     */
    public String preterm_b_serve_lama_str;
    public String preterm_b_serve_died_at_facility_str;
    public String preterm_b_serve_survive_str;
    public String preterm_b_serve_died_str;
    public String preterm_b_serve_status_unknown_str;

    //  Low birth weight (eighteen)
    public String low_eighteen_send_home_healthy_str;
    /**
     * This group's values are independent of the low_twenty_eight group below. Setting a field in
     * one low birth weight group never changes the other, and the class keeps no total across the
     * two.
     */
    public String low_eighteen_lama_str;
    public String low_eighteen_died_at_facility_str;
    public String low_eighteen_survive_str;
    public String low_eighteen_died_str;
    public String low_eighteen_status_unknown_str;

    //  Low birth weight (twenty eight)
    public String low_twenty_eight_send_home_healthy_str;
    public String low_twenty_eight_lama_str;
    public String low_twenty_eight_died_at_facility_str;
    public String low_twenty_eight_survive_str;
    public String low_twenty_eight_died_str;
    public String low_twenty_eight_status_unknown_str;

    //  Asphyxia
    public String asphyxia_send_home_healthy_str;
    public String asphyxia_lama_str;
    /**
     * As in every group, died_at_facility and died are separate fields, and setting one leaves the
     * other as it was.
     */
    public String asphyxia_died_at_facility_str;
    public String asphyxia_survive_str;
    public String asphyxia_died_str;
    public String asphyxia_status_unknown_str;

    //  Infection
    public String infection_send_home_healthy_str;
    public String infection_lama_str;
    /**
     * Text is kept exactly as given, so "3" and " 3" are different stored values. A caller
     * comparing or adding counts has to trim and parse first; for example, Integer.parseInt(" 3")
     * throws NumberFormatException, while Integer.parseInt("3") returns 3.
     */
    public String infection_died_at_facility_str;
    public String infection_survive_str;
    public String infection_died_str;
    public String infection_status_unknown_str;

    //  Birth anomalies
    public String birth_anomalies_send_home_healthy_str;
    public String birth_anomalies_lama_str;
    /**
     * An empty string and null are distinct states here. An unset field is null, but a setter can
     * store "" just as readily, so callers that parse must handle both before converting.
     */
    public String birth_anomalies_died_at_facility_str;
    public String birth_anomalies_survive_str;
    public String birth_anomalies_died_str;
    public String birth_anomalies_status_unknown_str;

    //  Others
    public String others_send_home_healthy_str;
    public String others_lama_str;
    /**
     * This is the last field of the last group, and the accessor pairs below follow the same
     * group-then-suffix order as the declarations above.
     */
    public String others_died_at_facility_str;
    public String others_survive_str;
    public String others_died_str;
    public String others_status_unknown_str;

    /**
     * The getter returns the stored reference directly, or null if nothing has been set. Because
     * String is immutable, a caller cannot change this field through the returned value and must
     * call the setter instead.
     */
    public String getPreterm_b_mild_send_home_healthy_str() {
        return preterm_b_mild_send_home_healthy_str;
    }

    public void setPreterm_b_mild_send_home_healthy_str(String preterm_b_mild_send_home_healthy_str) {
        // The parameter has the same name as the field, so the this. qualifier is what sends the
        // value to the field. Without it, the parameter would be assigned to itself and the field
        // would stay null.
        this.preterm_b_mild_send_home_healthy_str = preterm_b_mild_send_home_healthy_str;
    }

    /**
     * This getter name mirrors the _st field, so it is getPreterm_b_mild_lama_st, not a _str form.
     * Callers must use this exact spelling.
     */
    public String getPreterm_b_mild_lama_st() {
        return preterm_b_mild_lama_st;
    }

    public void setPreterm_b_mild_lama_st(String preterm_b_mild_lama_st) {
        // The setter stores its argument in the _st field. No other field of the mild group is
        // touched, so send_home_healthy or survive is not adjusted to match.
        this.preterm_b_mild_lama_st = preterm_b_mild_lama_st;
    }

    public String getPreterm_b_mild_died_at_facility_str() {
        return preterm_b_mild_died_at_facility_str;
    }

    public void setPreterm_b_mild_died_at_facility_str(String preterm_b_mild_died_at_facility_str) {
        this.preterm_b_mild_died_at_facility_str = preterm_b_mild_died_at_facility_str;
    }

    public String getPreterm_b_mild_survive_str() {
        return preterm_b_mild_survive_str;
    }

    public void setPreterm_b_mild_survive_str(String preterm_b_mild_survive_str) {
        this.preterm_b_mild_survive_str = preterm_b_mild_survive_str;
    }

    public String getPreterm_b_mild_died_str() {
        return preterm_b_mild_died_str;
    }

    public void setPreterm_b_mild_died_str(String preterm_b_mild_died_str) {
        this.preterm_b_mild_died_str = preterm_b_mild_died_str;
    }

    public String getPreterm_b_mild_status_unknown_str() {
        // A null result means the field was never set or was set to null; the getter cannot tell
        // the two apart. A caller that needs a zero default has to substitute it itself.
        return preterm_b_mild_status_unknown_str;
    }

    public void setPreterm_b_mild_status_unknown_str(String preterm_b_mild_status_unknown_str) {
        this.preterm_b_mild_status_unknown_str = preterm_b_mild_status_unknown_str;
    }

    public String getPreterm_b_moderate_send_home_healthy_str() {
        return preterm_b_moderate_send_home_healthy_str;
    }

    public void setPreterm_b_moderate_send_home_healthy_str(String preterm_b_moderate_send_home_healthy_str) {
        this.preterm_b_moderate_send_home_healthy_str = preterm_b_moderate_send_home_healthy_str;
    }

    public String getPreterm_b_moderate_lama_str() {
        return preterm_b_moderate_lama_str;
    }

    public void setPreterm_b_moderate_lama_str(String preterm_b_moderate_lama_str) {
        // Setters return void, so calls cannot be chained. Each of the 54 values needs its own
        // statement, and the order of those statements does not matter because no setter reads
        // another field.
        this.preterm_b_moderate_lama_str = preterm_b_moderate_lama_str;
    }

    public String getPreterm_b_moderate_died_at_facility_str() {
        return preterm_b_moderate_died_at_facility_str;
    }

    public void setPreterm_b_moderate_died_at_facility_str(String preterm_b_moderate_died_at_facility_str) {
        this.preterm_b_moderate_died_at_facility_str = preterm_b_moderate_died_at_facility_str;
    }

    public String getPreterm_b_moderate_survive_str() {
        return preterm_b_moderate_survive_str;
    }

    public void setPreterm_b_moderate_survive_str(String preterm_b_moderate_survive_str) {
        this.preterm_b_moderate_survive_str = preterm_b_moderate_survive_str;
    }

    public String getPreterm_b_moderate_died_str() {
        return preterm_b_moderate_died_str;
    }

    public void setPreterm_b_moderate_died_str(String preterm_b_moderate_died_str) {
        this.preterm_b_moderate_died_str = preterm_b_moderate_died_str;
    }

    public String getPreterm_b_moderate_status_unknown_str() {
        return preterm_b_moderate_status_unknown_str;
    }

    public void setPreterm_b_moderate_status_unknown_str(String preterm_b_moderate_status_unknown_str) {
        // Assigning twice simply replaces the earlier reference. The class keeps no history and
        // does not signal that a value was overwritten.
        this.preterm_b_moderate_status_unknown_str = preterm_b_moderate_status_unknown_str;
    }

    public String getPreterm_b_serve_send_home_healthy_str() {
        return preterm_b_serve_send_home_healthy_str;
    }

    public void setPreterm_b_serve_send_home_healthy_str(String preterm_b_serve_send_home_healthy_str) {
        this.preterm_b_serve_send_home_healthy_str = preterm_b_serve_send_home_healthy_str;
    }

    public String getPreterm_b_serve_lama_str() {
        return preterm_b_serve_lama_str;
    }

    public void setPreterm_b_serve_lama_str(String preterm_b_serve_lama_str) {
        this.preterm_b_serve_lama_str = preterm_b_serve_lama_str;
    }

    public String getPreterm_b_serve_died_at_facility_str() {
        return preterm_b_serve_died_at_facility_str;
    }

    public void setPreterm_b_serve_died_at_facility_str(String preterm_b_serve_died_at_facility_str) {
        this.preterm_b_serve_died_at_facility_str = preterm_b_serve_died_at_facility_str;
    }

    public String getPreterm_b_serve_survive_str() {
        return preterm_b_serve_survive_str;
    }

    public void setPreterm_b_serve_survive_str(String preterm_b_serve_survive_str) {
        this.preterm_b_serve_survive_str = preterm_b_serve_survive_str;
    }

    public String getPreterm_b_serve_died_str() {
        return preterm_b_serve_died_str;
    }

    public void setPreterm_b_serve_died_str(String preterm_b_serve_died_str) {
        this.preterm_b_serve_died_str = preterm_b_serve_died_str;
    }

    public String getPreterm_b_serve_status_unknown_str() {
        return preterm_b_serve_status_unknown_str;
    }

    public void setPreterm_b_serve_status_unknown_str(String preterm_b_serve_status_unknown_str) {
        this.preterm_b_serve_status_unknown_str = preterm_b_serve_status_unknown_str;
    }

    public String getLow_eighteen_send_home_healthy_str() {
        // As an example of adding up a group, if send_home_healthy is "5", lama is "1" and
        // died_at_facility is "2", a caller that parses each gets 5 + 1 + 2 = 8. The class
        // performs no such arithmetic and stores no total, so any sum exists only in the caller.
        return low_eighteen_send_home_healthy_str;
    }

    public void setLow_eighteen_send_home_healthy_str(String low_eighteen_send_home_healthy_str) {
        this.low_eighteen_send_home_healthy_str = low_eighteen_send_home_healthy_str;
    }

    public String getLow_eighteen_lama_str() {
        return low_eighteen_lama_str;
    }

    public void setLow_eighteen_lama_str(String low_eighteen_lama_str) {
        this.low_eighteen_lama_str = low_eighteen_lama_str;
    }

    public String getLow_eighteen_died_at_facility_str() {
        return low_eighteen_died_at_facility_str;
    }

    public void setLow_eighteen_died_at_facility_str(String low_eighteen_died_at_facility_str) {
        this.low_eighteen_died_at_facility_str = low_eighteen_died_at_facility_str;
    }

    public String getLow_eighteen_survive_str() {
        return low_eighteen_survive_str;
    }

    public void setLow_eighteen_survive_str(String low_eighteen_survive_str) {
        this.low_eighteen_survive_str = low_eighteen_survive_str;
    }

    public String getLow_eighteen_died_str() {
        return low_eighteen_died_str;
    }

    public void setLow_eighteen_died_str(String low_eighteen_died_str) {
        this.low_eighteen_died_str = low_eighteen_died_str;
    }

    public String getLow_eighteen_status_unknown_str() {
        return low_eighteen_status_unknown_str;
    }

    public void setLow_eighteen_status_unknown_str(String low_eighteen_status_unknown_str) {
        this.low_eighteen_status_unknown_str = low_eighteen_status_unknown_str;
    }

    public String getLow_twenty_eight_send_home_healthy_str() {
        return low_twenty_eight_send_home_healthy_str;
    }

    public void setLow_twenty_eight_send_home_healthy_str(String low_twenty_eight_send_home_healthy_str) {
        this.low_twenty_eight_send_home_healthy_str = low_twenty_eight_send_home_healthy_str;
    }

    public String getLow_twenty_eight_lama_str() {
        return low_twenty_eight_lama_str;
    }

    public void setLow_twenty_eight_lama_str(String low_twenty_eight_lama_str) {
        this.low_twenty_eight_lama_str = low_twenty_eight_lama_str;
    }

    public String getLow_twenty_eight_died_at_facility_str() {
        return low_twenty_eight_died_at_facility_str;
    }

    public void setLow_twenty_eight_died_at_facility_str(String low_twenty_eight_died_at_facility_str) {
        // There is no check on range or format. A negative number, a word or null is stored
        // exactly as passed and returned unchanged by the matching getter.
        this.low_twenty_eight_died_at_facility_str = low_twenty_eight_died_at_facility_str;
    }

    public String getLow_twenty_eight_survive_str() {
        return low_twenty_eight_survive_str;
    }

    public void setLow_twenty_eight_survive_str(String low_twenty_eight_survive_str) {
        this.low_twenty_eight_survive_str = low_twenty_eight_survive_str;
    }

    public String getLow_twenty_eight_died_str() {
        return low_twenty_eight_died_str;
    }

    public void setLow_twenty_eight_died_str(String low_twenty_eight_died_str) {
        this.low_twenty_eight_died_str = low_twenty_eight_died_str;
    }

    public String getLow_twenty_eight_status_unknown_str() {
        return low_twenty_eight_status_unknown_str;
    }

    public void setLow_twenty_eight_status_unknown_str(String low_twenty_eight_status_unknown_str) {
        this.low_twenty_eight_status_unknown_str = low_twenty_eight_status_unknown_str;
    }

    public String getAsphyxia_send_home_healthy_str() {
        return asphyxia_send_home_healthy_str;
    }

    public void setAsphyxia_send_home_healthy_str(String asphyxia_send_home_healthy_str) {
        this.asphyxia_send_home_healthy_str = asphyxia_send_home_healthy_str;
    }

    public String getAsphyxia_lama_str() {
        return asphyxia_lama_str;
    }

    public void setAsphyxia_lama_str(String asphyxia_lama_str) {
        this.asphyxia_lama_str = asphyxia_lama_str;
    }

    public String getAsphyxia_died_at_facility_str() {
        return asphyxia_died_at_facility_str;
    }

    public void setAsphyxia_died_at_facility_str(String asphyxia_died_at_facility_str) {
        this.asphyxia_died_at_facility_str = asphyxia_died_at_facility_str;
    }

    public String getAsphyxia_survive_str() {
        // The asphyxia survive value comes back exactly as stored. It is not checked against
        // asphyxia_died or asphyxia_status_unknown, so the three can overlap or leave gaps.
        return asphyxia_survive_str;
    }

    public void setAsphyxia_survive_str(String asphyxia_survive_str) {
        this.asphyxia_survive_str = asphyxia_survive_str;
    }

    public String getAsphyxia_died_str() {
        return asphyxia_died_str;
    }

    public void setAsphyxia_died_str(String asphyxia_died_str) {
        this.asphyxia_died_str = asphyxia_died_str;
    }

    public String getAsphyxia_status_unknown_str() {
        return asphyxia_status_unknown_str;
    }

    public void setAsphyxia_status_unknown_str(String asphyxia_status_unknown_str) {
        this.asphyxia_status_unknown_str = asphyxia_status_unknown_str;
    }

    public String getInfection_send_home_healthy_str() {
        return infection_send_home_healthy_str;
    }

    public void setInfection_send_home_healthy_str(String infection_send_home_healthy_str) {
        this.infection_send_home_healthy_str = infection_send_home_healthy_str;
    }

    public String getInfection_lama_str() {
        return infection_lama_str;
    }

    public void setInfection_lama_str(String infection_lama_str) {
        this.infection_lama_str = infection_lama_str;
    }

    public String getInfection_died_at_facility_str() {
        // Reading is side-effect free: a getter only returns the field, so calling it any number
        // of times or in any order gives the same result until a setter or direct write changes
        // the field.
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

    public String getBirth_anomalies_send_home_healthy_str() {
        return birth_anomalies_send_home_healthy_str;
    }

    public void setBirth_anomalies_send_home_healthy_str(String birth_anomalies_send_home_healthy_str) {
        this.birth_anomalies_send_home_healthy_str = birth_anomalies_send_home_healthy_str;
    }

    public String getBirth_anomalies_lama_str() {
        return birth_anomalies_lama_str;
    }

    public void setBirth_anomalies_lama_str(String birth_anomalies_lama_str) {
        this.birth_anomalies_lama_str = birth_anomalies_lama_str;
    }

    public String getBirth_anomalies_died_at_facility_str() {
        return birth_anomalies_died_at_facility_str;
    }

    public void setBirth_anomalies_died_at_facility_str(String birth_anomalies_died_at_facility_str) {
        this.birth_anomalies_died_at_facility_str = birth_anomalies_died_at_facility_str;
    }

    public String getBirth_anomalies_survive_str() {
        // The birth anomalies group has its own six independent fields. A value set in the others
        // group below is never counted here, or the reverse.
        return birth_anomalies_survive_str;
    }

    public void setBirth_anomalies_survive_str(String birth_anomalies_survive_str) {
        this.birth_anomalies_survive_str = birth_anomalies_survive_str;
    }

    public String getBirth_anomalies_died_str() {
        return birth_anomalies_died_str;
    }

    public void setBirth_anomalies_died_str(String birth_anomalies_died_str) {
        this.birth_anomalies_died_str = birth_anomalies_died_str;
    }

    public String getBirth_anomalies_status_unknown_str() {
        return birth_anomalies_status_unknown_str;
    }

    public void setBirth_anomalies_status_unknown_str(String birth_anomalies_status_unknown_str) {
        this.birth_anomalies_status_unknown_str = birth_anomalies_status_unknown_str;
    }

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

    public String getOthers_survive_str() {
        // The others group closes the set with the same six outcomes, read and written in the same
        // way as every earlier group.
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

    public void setOthers_status_unknown_str(String others_status_unknown_str) {
        // This is the final accessor pair. Adding a new outcome or group means writing its field
        // plus a getter and setter in this same shape, since nothing in the class generates them
        // or lists the groups.
        this.others_status_unknown_str = others_status_unknown_str;
    }
}
