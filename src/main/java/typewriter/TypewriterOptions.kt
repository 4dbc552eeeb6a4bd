package typewriter

data class TypewriterOptions(
    val typingSpeed: Long = 120, // Tempo de inserir caractere
    val pauseAfterEndType: Long = 4_000, // Pausa após digitar o final da palavra
    val erasureSpeed: Long = 80, // Tempo de apagar
    val pauseAfterWord: Long = 240, // Pausa ao mudar de palavra
    val indicatorWidth: Int = 3, // Largura do indicador
    val indicatorAlpha: Float = 0.5f, // Alfa do Indicador
) {
    /**
     * Empty companion, so presets can be declared as extensions on TypewriterOptions.Companion.
     */
    companion object
}
