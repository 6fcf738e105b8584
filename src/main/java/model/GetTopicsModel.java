/*
 * One topic row with id, topicname and isdelete, all public strings.
 */
package model;

public class GetTopicsModel {
    public String id,topicname,isdelete;

    public GetTopicsModel(String id, String topicname, String isdelete) {
        this.id = id;
        this.topicname = topicname;
        this.isdelete = isdelete;
    }
}
