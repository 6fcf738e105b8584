/*
 * Wraps a single facilitytype string set by the constructor.
 */
package model;

public class FacilityTypeModel {
    public String facilitytype;

    public FacilityTypeModel(String facilitytype) {
        this.facilitytype = facilitytype;
    }
}
