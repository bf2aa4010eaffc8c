/*
 * In AttachmentPresenter, TYPE_ALL applies no category filter.
 */
package com.dalnonex.chirpmail.business.attachments;

public enum AttachmentCategoryType {
    TYPE_ALL,
    TYPE_DOC,
    TYPE_IMAGE,
    TYPE_MEDIA
}
