package cn.smssdk;

/**
 * Stand-in for Mob's SMS verification SDK (cn.smssdk), which this project can't get. Own code,
 * written from its callers (leader/ManagerCenter, leader/StuInfoActivity, login/RegisterActivity).
 *
 * A handler registered with SMSSDK.registerEventHandler. afterEvent is called off the main thread
 * with the event (SMSSDK.EVENT_*), the result (SMSSDK.RESULT_COMPLETE on success, else
 * SMSSDK.RESULT_ERROR) and the data (a Throwable saying what went wrong when the result is an
 * error; the phone number on success).
 */
public class EventHandler {

	public void afterEvent(int event, int result, Object data) {
	}
}
