#!/usr/bin/env python3
"""Writes the pom's exclude list (first-commit files that do not compile yet) from the paths given on stdin."""
import re, sys
paths = sorted(l.strip().replace('src/main/java/', '') for l in sys.stdin if l.strip())
body = ''.join('                        <exclude>%s</exclude>\n' % p for p in paths)
pom = open('pom.xml').read()
pom = re.sub(r'(<!--EXCLUDES-->\n)(?:\s*<exclude>.*</exclude>\n)*', lambda m: m.group(1) + body, pom)
open('pom.xml', 'w').write(pom)
