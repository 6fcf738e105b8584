/*
 * One subtopic row: id, parent topicid, subtopicname, maxscore, isdelete and type_of_skill.
 * maxscore is kept as a string, so it must be parsed before any arithmetic.
 */
package model;

public class GetSubTopicModel {
    public String id,topicid,subtopicname,maxscore,isdelete,type_of_skill;

    public GetSubTopicModel(String id, String topicid, String subtopicname, String maxscore, String isdelete, String type_of_skill) {
        this.id = id;
        this.topicid = topicid;
        this.subtopicname = subtopicname;
        this.maxscore = maxscore;
        this.isdelete = isdelete;
        this.type_of_skill = type_of_skill;
    }
}
