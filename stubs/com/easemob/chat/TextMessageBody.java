// Replacement for the Easemob chat SDK's TextMessageBody (not served by any registry): a text body. Its string form
// is txt:"正文", which the app's adapters cut down to the text (first five characters and the last one dropped).
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
