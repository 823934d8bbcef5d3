/*
 * Empty result that VolunteerApplyAction passes to its pipe after a successful submission.
 */
package com.welrolix.infrastructure.task.data;

public class VolunteerApplyResponse {

}
