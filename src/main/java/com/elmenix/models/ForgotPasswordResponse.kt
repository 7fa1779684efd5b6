/*
 * Holds a forgot-password reply: a message, a numeric status and a Data payload.
 */
package com.elmenix.models

data class ForgotPasswordResponse(var message:String,
                           var status:Int,
                           var data: Data)
{

}
