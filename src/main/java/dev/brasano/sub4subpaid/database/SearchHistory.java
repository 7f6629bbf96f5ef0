/*
 * Defines the Room entity behind SearchDao. Room names the table after the class and creates one
 * column per field under its @ColumnInfo name. searchId is generated on insert when it is left at
 * 0. Several field names differ from their columns, and SearchDaoImpl follows these column names
 * in both directions.
 */
package dev.brasano.sub4subpaid.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One pasted link kept in the search history (table SearchHistory). The search screen leaves the
 * channel columns empty and keeps the video's id, thumbnail, title and the campaign type.
 */
@Entity
public class SearchHistory {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "searchId")
    public int id;

    @ColumnInfo(name = "channelId")
    public String channelId;

    /**
     * Stored in the channelThumb column; reads and writes both go through this field.
     */
    @ColumnInfo(name = "channelThumb")
    public String description;

    @ColumnInfo(name = "channelTitle")
    public String channelName;

    @ColumnInfo(name = "videoId")
    public String sourceId;

    @ColumnInfo(name = "videoThumb")
    public String thumb;

    @ColumnInfo(name = "videoTitle")
    public String title;

    /**
     * Stored in the videoDesc column, which is where the campaign type lives.
     */
    @ColumnInfo(name = "videoDesc")
    public String campaignType;
}
