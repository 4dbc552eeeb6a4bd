/*
 * Declares no members of its own; its whole contract comes from Function0 typed with AgentName.
 */
package cyrovia.base

import app.core.functional.Function0
import app.travel.core.AgentName

interface AncillaryContract : Function0<AgentName> {
}
