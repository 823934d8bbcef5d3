/*
 * Describes one content block that is text, an image or a video, with its type, position, and
 * pixel width and height. It also holds two flags for drag origin and whether an edit button
 * shows. All fields have setters, so blocks can be built and reordered in place by changing
 * position.
 */
package com.welrolix.ui.bean;

import java.io.Serializable;

public class ResultDetailItemBean implements Serializable {
    /**
     * Width and height are ints that default to 0, so a block never given a size reports 0×0.
     */
    private int height;
    private String image_url;
    /**
     * An int index that defaults to 0. Several new blocks therefore share position 0 until
     * setPosition gives each its own.
     */
    private int position;
    private String text;
    /**
     * The type is an opaque string. Which of text, image_url or video_url matters depends on it,
     * and the class does not enforce that.
     */
    private String type;
    private String video_image;
    private String video_url;
    /**
     * Both UI flags default to false, and each changes only through its own setter.
     */
    private boolean is_from_drag;
    private boolean is_show_edit_button;
    private int width;

    public int getHeight() {
        return height;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getVideo_image() {
        return video_image;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean is_from_drag() {
        return is_from_drag;
    }

    public boolean is_show_edit_button() {
        return is_show_edit_button;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_from_drag(boolean is_from_drag) {
        this.is_from_drag = is_from_drag;
    }

    public void setIs_show_edit_button(boolean is_show_edit_button) {
        this.is_show_edit_button = is_show_edit_button;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
