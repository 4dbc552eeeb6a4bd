/*
 * Wraps an agent name in an inline class whose toString reads Agent(name=…).
 */
package app.travel.core

@JvmInline
value class AgentName(val name: String) {
    override fun toString(): String = "Agent(name=$name)"
}
