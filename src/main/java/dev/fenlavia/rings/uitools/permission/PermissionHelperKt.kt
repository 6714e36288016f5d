package dev.fenlavia.rings.uitools.permission
