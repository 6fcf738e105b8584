/*
 * Serializable pair of a block code and name, kept in block_code_srt and block_name_str as given.
 */
package model;

import java.io.Serializable;

public class BlockModel implements Serializable {
    public String block_code_srt,block_name_str;

    public BlockModel(String block_code_srt, String block_name_str) {
        this.block_code_srt = block_code_srt;
        this.block_name_str = block_name_str;
    }
}
