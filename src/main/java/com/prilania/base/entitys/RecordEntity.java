package com.prilania.base.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A print record: type "1" a picture, "3" a web page; the time and the printed path or address. */
@Entity
public class RecordEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String type;
    public long createTime;
    public String path;

    public void setType(String type) {
        this.type = type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
