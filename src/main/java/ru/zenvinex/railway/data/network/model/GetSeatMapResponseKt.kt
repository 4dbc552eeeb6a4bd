package ru.zenvinex.railway.data.network.model
