/*
 * Request type with no fields of its own beyond those it inherits from its base request.
 */
package ru.zenvinex.account.model.bonus;

import ru.zenvinex.account.model.BaseAccountRequest;

public class AccountGetVariablesRequest extends BaseAccountRequest {

}
