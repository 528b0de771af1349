/*
 * Sealed hierarchy of states where the singleton objects carry no data, and the two classes carry
 * a user ID or an error message, so exhaustive `when` checks cover every case.
 */
package com.dalnetro.gabchat.ui.receiverequestchat

sealed class ReceiverRequestChatState {
    object ShowSuccessDialog : ReceiverRequestChatState()
    object ShowSuccessDialogReport : ReceiverRequestChatState()
    object ShowSuccessDialogReject : ReceiverRequestChatState()
    object ShowSuccessRejectReportBlock : ReceiverRequestChatState()
    object ErrorDialog : ReceiverRequestChatState()
    class ShowAskReportDialog(val userID: String) : ReceiverRequestChatState()
    /**
     * Omitting the argument gives the fixed default message.
     */
    class Error(val message: String = "Android Internal Error!") : ReceiverRequestChatState()
}
