/*
 * Holds one assigned facility row: block and district codes and names, the facility code, name,
 * type and level, and the FRURRTC, DPNONDP and boostfacility values, all as public strings.
 */
package model;

public class AssignedFacilityNameModel {
    public String blockcode,blockname,blocktype,distcode,distname,facilitycode,facilityname,facilitytype,facilitylevel,FRURRTC,DPNONDP,boostfacility;

    /**
     * Arguments are stored in parameter order with no checks, so null or empty strings are kept as
     * given.
     */
    public AssignedFacilityNameModel(String blockcode, String blockname, String blocktype, String distcode, String distname, String facilitycode, String facilityname, String facilitytype, String facilitylevel, String FRURRTC, String DPNONDP, String boostfacility) {
        this.blockcode = blockcode;
        this.blockname = blockname;
        this.blocktype = blocktype;
        this.distcode = distcode;
        this.distname = distname;
        this.facilitycode = facilitycode;
        this.facilityname = facilityname;
        this.facilitytype = facilitytype;
        this.facilitylevel = facilitylevel;
        this.FRURRTC = FRURRTC;
        this.DPNONDP = DPNONDP;
        this.boostfacility = boostfacility;
    }
}
