/*
 * Marker interface with no methods, through which the presenter receives the fragment.
 */
package com.dalnonex.chirpmail.business.conversation.select;

public interface ISelectConversationView {
}
