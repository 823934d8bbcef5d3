/*
 * Input for adding an activity note: the note payload plus the image files to send with it.
 */
package com.welrolix.infrastructure.task.data;

import com.welrolix.infrastructure.http.entity.AddActivityNoteSend;

import java.io.File;
import java.util.List;

public class ActivityNoteRequest {
	public AddActivityNoteSend note;
	public List<File> images;
}
