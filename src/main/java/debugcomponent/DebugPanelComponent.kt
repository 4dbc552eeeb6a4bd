package debugcomponent

/**
 * The debug screen's graph, handed to DebugActivity through DebugScreenDependencies and built by
 * app.di11.DebugModule. Nothing in the build reads its members yet.
 */
interface DebugPanelComponent
