package params

/**
 * Родительский класс для всех типов параметров
 */
abstract class BasicParams : BaseParams()
