package ru.zenvinex.config.data.model
