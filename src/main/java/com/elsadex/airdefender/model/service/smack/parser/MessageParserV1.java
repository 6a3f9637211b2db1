/*
 * Parsing runs once, in the constructor, so each instance is bound to one message and the getters
 * only read the result. doParse rewrites the message field as it strips the prefix and the key, so
 * afterwards the field no longer holds the original text.
 */
package com.elsadex.airdefender.model.service.smack.parser;

import android.text.TextUtils;

import com.telvalia.airdefender.xmpp.Protocol;

/**
 * Splits a text message into a command key and an optional JSON-like content part. Both stay null
 * when parsing gives up.
 */
public class MessageParserV1 {

    private String commandKey = null;
    private String commandContent = null;
    private String message = null;

    public MessageParserV1(String message) {
        this.message = message;
        doParse();
    }

    public String getCommandKey() {
        return commandKey;
    }

    public String getCommandContent() {
        return commandContent;
    }

    // Expected form: [elsadex-command:]key[:{content}]
    private void doParse() {
        // Null or empty input leaves key and content null.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The prefix match is case-sensitive and must begin at index 0.
        if (message.startsWith(Protocol.MESSAGE_START_STR)) {
            // The rest is trimmed only when the prefix was present; unprefixed messages keep their
            // whitespace.
            message = message.substring(Protocol.MESSAGE_START_STR.length())
                    .trim();
        }
        // Both indices are taken on the stripped text; the brace is searched for again later, on
        // the remainder after the colon.
        int iColon = message.indexOf(":");
        int iBrace = message.indexOf("{");
        // Example: "netStateReq" with no colon becomes the key, with null content.
        if (iColon < 0) {
            // A message that is empty after the prefix strip yields a null key.
            if (message.length() > 0) {
                commandKey = message;
            } else {
                commandKey = null;
            }
        } else {
            // A brace at index 0 fails this test and falls to the else branch, which still takes
            // the key up to the colon.
            if (iBrace > 0) {
                // A brace before the first colon means the key itself would hold a brace, so
                // parsing stops with both fields null.
                if (iColon > iBrace) {
                    return;
                }
                // The key is not trimmed: "userOption : {a:1}" gives the key "userOption " with
                // its trailing space.
                commandKey = message.substring(0, iColon);
                // From here on, message holds only the text after the first colon.
                message = message.substring(iColon + 1);
                if (message.length() > 0) {
                    iBrace = message.indexOf("{");
                    // Content starts at the first brace after the colon; text between them is
                    // dropped. For "userOption: {a:1}" the key is "userOption" and the content is
                    // "{a:1}".
                    if (iBrace >= 0) {
                        commandContent = message.substring(iBrace);
                    }
                }
            } else {
                // With no brace, only the key is kept: "netStateReq:x" gives key "netStateReq" and
                // null content.
                commandKey = message.substring(0, iColon);
            }
        }
    }
}
