package cn.com.brivirio.twhmeeting.meeting.repository

/**
 * This object has no members; the upload callbacks are separate classes.
 */
object FileUploadRepository
