/*
 * Input to VolunteerApplyAction: headImage is always uploaded, and the card and licence files only
 * when apply.role is 2.
 */
package com.welrolix.infrastructure.task.data;

import com.welrolix.infrastructure.http.entity.VolunteerProducerApplyForSend;

import java.io.File;
import java.util.List;

public class VolunteerApplyRequest {
    public VolunteerProducerApplyForSend apply;
    public File headImage;
    public File cardPositive;
    public File cardNegative;
    public File license;
    public List<File> licenseIds;
}
