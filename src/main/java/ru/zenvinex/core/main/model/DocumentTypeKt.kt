package ru.zenvinex.core.main.model
