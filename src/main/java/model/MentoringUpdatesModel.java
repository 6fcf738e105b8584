/*
 * Holds one mentoring update: usertype and unique_id, district, block and nmcode, facility code,
 * name, type, level and leveltype, session date, venue, training type, topic and subTopic,
 * methodology, duration, selected staff and mentoringdose, all public strings.
 */
package model;

public class MentoringUpdatesModel {
    public String usertype,unique_id,distcode,blockcode,nmcode,facilitycode,facilityname,facilitytype,facilitylevel,leveltype,sessionDate,placeVenue,trainingType,
            topic,subTopic,methodology,timeDuration,selectedStaff,mentoringdose;

    /**
     * Nineteen strings are stored in parameter order. Unlike MentoringUpdateReportModel,
     * methodology comes after topic and subTopic here, so callers that build both models must not
     * reuse one argument order for the other.
     */
    public MentoringUpdatesModel(String usertype, String unique_id, String distcode, String blockcode, String nmcode, String facilitycode, String facilityname, String facilitytype, String facilitylevel, String leveltype, String sessionDate, String placeVenue, String trainingType, String topic, String subTopic, String methodology, String timeDuration, String selectedStaff, String mentoringdose) {
        this.usertype = usertype;
        this.unique_id = unique_id;
        this.distcode = distcode;
        this.blockcode = blockcode;
        this.nmcode = nmcode;
        this.facilitycode = facilitycode;
        this.facilityname = facilityname;
        this.facilitytype = facilitytype;
        this.facilitylevel = facilitylevel;
        this.leveltype = leveltype;
        this.sessionDate = sessionDate;
        this.placeVenue = placeVenue;
        this.trainingType = trainingType;
        this.topic = topic;
        this.subTopic = subTopic;
        this.methodology = methodology;
        this.timeDuration = timeDuration;
        this.selectedStaff = selectedStaff;
        this.mentoringdose = mentoringdose;
    }
}
