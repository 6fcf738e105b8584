/*
 * Pairs a district code with its name, as given.
 */
package model;

public class NBSUDistrictModel {
    public String distcode,distname;

    public NBSUDistrictModel(String distcode, String distname) {
        this.distcode = distcode;
        this.distname = distname;
    }
}
