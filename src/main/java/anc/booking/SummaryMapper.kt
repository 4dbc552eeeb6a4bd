/*
 * Function type that maps an ancillary screen state to summary events.
 */
package anc.booking

import ancillary5.AncEvent
import ancillary5.CyroviaScreenState

interface SummaryMapper : (CyroviaScreenState) -> List<AncEvent>
