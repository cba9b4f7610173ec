// Replacement for the Easemob chat SDK's MessageBody (not served by any registry): the body of a chat message.
package com.easemob.chat;

public abstract class MessageBody {
}
