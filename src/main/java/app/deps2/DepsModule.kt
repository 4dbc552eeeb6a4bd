/*
 * Creates the component by forwarding the deps to a factory that is obtained once from
 * NetworkModule.newFactory when the companion is initialized.
 */
package app.deps2

import app.vallerix.CyroviaComponent
import app.vallerix.CyroviaDeps

interface DepsModule : CyroviaComponent {
    
    interface DepsFactory {
        fun create(deps: CyroviaDeps): CyroviaComponent
    }
    
    companion object : DepsFactory {
        private val delegate = NetworkModule.newFactory()
        
        override fun create(deps: CyroviaDeps): CyroviaComponent = delegate.create(deps)
    }
}
