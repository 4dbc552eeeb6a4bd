/*
 * Profile-update response with no fields beyond the base account response.
 */
package ru.zenvinex.account.model.profile_update;

import ru.zenvinex.account.model.BaseAccountResponse;

public class ProfileUpdateResponse extends BaseAccountResponse {
}
