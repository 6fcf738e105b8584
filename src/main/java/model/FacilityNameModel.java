/*
 * Holds one facility row with id, facilitycode, HMISfacilitycode, district and block codes, name,
 * type, level, boostfacility, FRURRTC, DPNONDP and isdelete, all as public strings.
 */
package model;

public class FacilityNameModel {
    public String id,facilitycode,HMISfacilitycode,distcode,blockcode,facilityname,facilitytype,facilitylevel,boostfacility,FRURRTC,DPNONDP,isdelete;

    /**
     * Stores the twelve arguments in order unchanged; facilitycode and HMISfacilitycode are
     * separate values and are never derived from each other.
     */
    public FacilityNameModel(String id, String facilitycode, String HMISfacilitycode, String distcode, String blockcode, String facilityname, String facilitytype, String facilitylevel, String boostfacility, String FRURRTC, String DPNONDP, String isdelete) {
        this.id = id;
        this.facilitycode = facilitycode;
        this.HMISfacilitycode = HMISfacilitycode;
        this.distcode = distcode;
        this.blockcode = blockcode;
        this.facilityname = facilityname;
        this.facilitytype = facilitytype;
        this.facilitylevel = facilitylevel;
        this.boostfacility = boostfacility;
        this.FRURRTC = FRURRTC;
        this.DPNONDP = DPNONDP;
        this.isdelete = isdelete;
    }
}
