/*
 * Pairs a facility code with its name, both stored unchanged.
 */
package model;

public class NBSUFacilityNameModel {
    public String facilitycode,facilityname;

    public NBSUFacilityNameModel(String facilitycode, String facilityname) {
        this.facilitycode = facilitycode;
        this.facilityname = facilityname;
    }
}
