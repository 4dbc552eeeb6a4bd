package talderex

/** An action of the file upload store (upload.model holds them). */
interface UploadItem
