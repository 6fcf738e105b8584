/*
 * Holds one mentoring session report row. It covers nmcode, facility level and leveltype,
 * methodology, topic codes and names, session code and date, venue, training type, duration,
 * selected staff and participant count, all as strings.
 */
package model;

public class MentoringUpdateReportModel {
    public String nmcode,facilitylevel,leveltype,methodology,topic,subTopic,sessioncode,sessionDate,placeVenue,trainingType,timeDuration,selectedStaff,numberOfParticipants,topicsName,subtopicsName;

    /**
     * Fifteen strings are stored in parameter order. topic and subTopic are separate from
     * topicsName and subtopicsName, so both sets must be passed, and numberOfParticipants stays a
     * string.
     */
    public MentoringUpdateReportModel(String nmcode, String facilitylevel, String leveltype, String methodology, String topic, String subTopic, String sessioncode, String sessionDate, String placeVenue, String trainingType, String timeDuration, String selectedStaff, String numberOfParticipants, String topicsName, String subtopicsName) {
        this.nmcode = nmcode;
        this.facilitylevel = facilitylevel;
        this.leveltype = leveltype;
        this.methodology = methodology;
        this.topic = topic;
        this.subTopic = subTopic;
        this.sessioncode = sessioncode;
        this.sessionDate = sessionDate;
        this.placeVenue = placeVenue;
        this.trainingType = trainingType;
        this.timeDuration = timeDuration;
        this.selectedStaff = selectedStaff;
        this.numberOfParticipants = numberOfParticipants;
        this.topicsName = topicsName;
        this.subtopicsName = subtopicsName;
    }
}
