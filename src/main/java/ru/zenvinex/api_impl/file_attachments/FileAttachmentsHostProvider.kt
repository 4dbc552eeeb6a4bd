/*
 * Supplies the file attachment host for debug URL substitution: the booking API URL as the default
 * and a display title. The replacement store and internal-build flag are passed on to
 * HostProvider.
 */
package ru.zenvinex.api_impl.file_attachments

import net.selberex.HostReplacements

import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

import app.settings2.AppModules

class FileAttachmentsHostProvider(
  private val baseUrlConfig: AppModules,
  hostKeeper: HostReplacements,
  isBuildInternal: Boolean,
) : HostProvider(hostKeeper, isBuildInternal) {

  override fun getDefaultUrl(): String = baseUrlConfig.bookingApi.url

  override fun getTitle(): String = "File Attachments"
}
